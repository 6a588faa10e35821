package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;

public class EntityUtil {
	/**
	 * Detaches the entity from its parent on the update thread, at the start of a later tick:
	 * callers sit inside modifier callbacks and touch handlers of that entity's tree. A touch area
	 * is also unregistered from its scene (boss points are registered and only ever detached).
	 */
	public static void secheduleDetach(final IEntity pEntity) {
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				IEntity root = pEntity;
				while (root.getParent() != null) {
					root = root.getParent();
				}
				if (root instanceof Scene && pEntity instanceof ITouchArea) {
					((Scene) root).unregisterTouchArea((ITouchArea) pEntity);
				}
				pEntity.detachSelf();
			}
		});
	}

	// Detaches a framework entity's node, at the same safe point.
	public static void detach(BaseEntity pEntity) {
		secheduleDetach(pEntity.getEntity());
	}
}
