package com.zenvetix.andengine.entity;

import org.andengine.entity.Entity;

/**
 * A scene layer: an empty Entity that is one child of the scene.
 */
public class Layer extends BaseEntity {

	public Layer(EntityManager manager, String name) {
		mEntityManager = manager;
		mName = name;
		mEntity = new Entity();
	}
}
