package com.flurry.android;

final class FlurryStartRunnable implements Runnable
{
	private a info;

	FlurryStartRunnable(a sessionInfo)
	{
		this.info = sessionInfo;
	}

	@Override
	public final void run()
	{
		// Passes the stored b and a fields to FlurryAgent, in that order.
		FlurryAgent.access$3200(this.info.b, this.info.a);
	}

}
