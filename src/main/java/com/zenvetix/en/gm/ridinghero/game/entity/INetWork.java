package com.zenvetix.en.gm.ridinghero.game.entity;

/**
 * Told by the activity, on every resume, to check the network again.
 */
public interface INetWork {
	void volidateNetWork();
}
