/*
 * Dialog button handler that reports "userConfirmed" with the source event's name under
 * "sourceEvent" through the owning EventHost, then dismisses the dialog.
 */
package com.flurry.android;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	private EventHost host;
	private SourceEvent event;
	
	ConfirmClickListener(EventHost owner, SourceEvent sourceEvent)
	{
		this.host = owner;
		this.event = sourceEvent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Map params = new HashMap();
		params.put("sourceEvent", this.event.name);
		EventHost.reportEvent(this.host, "userConfirmed", params);
		dialog.dismiss();
	}

}
