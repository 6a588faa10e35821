/*
 * Runnable that starts a Flurry session later, using the agent and context held in SessionInfo.
 */
package com.flurry.android;

final class FlurryStartRunnable implements Runnable
{
	private SessionInfo info;

	FlurryStartRunnable(SessionInfo sessionInfo)
	{
		this.info = sessionInfo;
	}

	@Override
	public final void run()
	{
		FlurryAgent.startSession(this.info.agent, this.info.context);
	}

}
