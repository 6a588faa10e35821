package com.flurry.android;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Mirrors the cancel listener, but reports "userConfirmed" before dismissing the dialog.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	private ak host;
	private bb event;
	
	ConfirmClickListener(ak owner, bb sourceEvent)
	{
		this.host = owner;
		this.event = sourceEvent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Map params = new HashMap();
		params.put("sourceEvent", this.event.a);
		ak.access$3000(this.host, "userConfirmed", params);
		dialog.dismiss();
	}

}
