/*
 * Holds the game object and distance entries loaded as children and finds them by id, either one
 * at a time or from a comma-separated list. Each child list is fetched on first use and kept in a
 * field.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.en.gm.ridinghero.data.config.entity.DistanceConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.ObjectConfig;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends ConfigItem{
	private List<ObjectConfig> allObject;
	private List<DistanceConfig> allDistance;
	
	public List<ObjectConfig> getAllGameObject() {
		if (allObject == null) {
			allObject = getChildren(ObjectConfig.class);
		}
		return allObject;
	}
	
	public List<DistanceConfig> getAllDistanceObject(){
		if (allDistance == null) {
			allDistance = getChildren(DistanceConfig.class);
		}
		return allDistance;
	}
	
	/**
	 * Returns the first object whose id equals the argument, or null when none does; the
	 * comparison calls getId().equals, so an object with a null id throws NullPointerException
	 * when the search reaches it.
	 */
	public ObjectConfig getGameObjectById(String id){
		if (allObject == null) {
			allObject = getAllGameObject();
		}
		
		for(ObjectConfig oc : allObject){
			if(oc.getId().equals(id)){
				return oc;
			}
		}
		return null;
	}
	
	/**
	 * Splits on commas without trimming and keeps the first match for each piece, in request
	 * order: "a,b,a" yields three entries with the first repeated, "a, b" looks up " b", and
	 * unknown ids are skipped.
	 */
	public List<ObjectConfig> getRandomObject(String ids){
		List<ObjectConfig> list = new ArrayList<ObjectConfig>();
		for(String id:ids.split(",")){
			for(ObjectConfig oc:getAllGameObject()){
				if(id.equals(oc.getId())){
					list.add(oc);
					break;
				}
			}
		}
		return list;
	}
	
	/**
	 * Same search as getGameObjectById, over the distance entries.
	 */
	public DistanceConfig getDistanceConfigById(String id){
		if (allDistance == null) {
			allDistance = getAllDistanceObject();
		}
		
		for(DistanceConfig dc: allDistance){
			if(dc.getId().equals(id)){
				return dc;
			}
		}
		return null;
	}
	
	
	
	@Override
	protected void initAttributeListener() {
		
	}
	@Override
	protected void initChildListener() {
		addChildListener(ObjectConfig.class);
		addChildListener(DistanceConfig.class);
	}
	
}
