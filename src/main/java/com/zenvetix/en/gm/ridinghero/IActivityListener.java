/*
 * Lets game code ask the hosting activity for navigation, sharing and network-listener
 * registration.
 */
package com.zenvetix.en.gm.ridinghero;

import com.zenvetix.en.gm.ridinghero.game.entity.INetWork;

public interface IActivityListener {

	public abstract void playHome();

	public abstract void shareGame();

	void registerINetWorkListener(INetWork inetwork);
	
	public abstract void showMoreGame();

}
