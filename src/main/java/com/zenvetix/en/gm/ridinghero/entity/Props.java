package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Pickup or obstacle kind; only named as the element type of GameWorld.mRecycleProps, which
 * nothing fills.
 */
public class Props {
}
