package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;

import org.andengine.entity.IEntity;

public class EntityUtil {
	/**
	 * Detaches the entity from its parent on the update thread, at the start of a later tick:
	 * callers sit inside modifier callbacks and touch handlers of that entity's tree.
	 */
	public static void secheduleDetach(final IEntity pEntity) {
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				pEntity.detachSelf();
			}
		});
	}

	// Detaches a framework entity's node, at the same safe point.
	public static void detach(BaseEntity pEntity) {
		secheduleDetach(pEntity.getEntity());
	}
}
