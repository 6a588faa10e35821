/*
 * Per-module debug logging over android.util.Log, always under the tag "WSWEngine". A message is
 * written only when the global switch is on and its module is in the enabled list. Each message is
 * prefixed with a cached "[MODULE]" label. The switch and both collections are static, so every
 * caller shares one configuration.
 */
package com.zenvetix.andengine.util;

import android.util.Log;

import com.zenvetix.andengine.defs.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugUtil implements Constants {
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final String sTag = "WSWEngine";
	
	// ===========================================================
    // Members
    // ===========================================================
	
	private static boolean sEnable = true;
	/**
	 * Modules currently allowed to log; enable(Module, boolean) keeps at most one entry per
	 * module.
	 */
	private static ArrayList<Module> sModule = new ArrayList<Module>();
	/**
	 * Cache of module labels, filled lazily by getModuleName.
	 */
	private static HashMap<Module, String> sModuleName = new HashMap<Module, String>();
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public static void enable() {
		enable(true);
	}
	
	public static void enable(boolean pEnable) {
		sEnable = pEnable;
	}
	
	public static void enableAll(boolean pEnable) {
		enable(Module.ALL, pEnable);
	}
	
	public static void enable(Module pModule) {
		enable(pModule, true);
	}
	
	/**
	 * This also sets the global switch to pEnable, so disabling any one module silences every
	 * module until enable() or enable(true) runs again.
	 */
	public static void enable(Module pModule, boolean pEnable) {
		enable(pEnable);
		
		// The contains checks keep the list free of duplicates and make repeated enable or disable
		// calls harmless.
		if(pEnable && !sModule.contains(pModule)) {
			// Enable
			sModule.add(pModule);
		} else if (!pEnable && sModule.contains(pModule)) {
			// Disable
			sModule.remove(pModule);
		}
	}
	
	public static void v(Module pModule, String pMessage) {
		if(debugEnabled(pModule)) {
			Log.v(DebugUtil.sTag, getModuleName(pModule) + pMessage);
		}
	}
	
	public static void d(Module pModule, String pMessage) {
		if(debugEnabled(pModule)) {
			Log.d(DebugUtil.sTag, getModuleName(pModule) + pMessage);
		}
	}
	
	public static void i(Module pModule, String pMessage) {
		if(debugEnabled(pModule)) {
			Log.i(DebugUtil.sTag, getModuleName(pModule) + pMessage);
		}
	}
	
	public static void w(Module pModule, String pMessage) {
		if(debugEnabled(pModule)) {
			Log.w(DebugUtil.sTag, getModuleName(pModule) + pMessage);
		}
	}
	
	public static void e(Module pModule, String pMessage) {
		if(debugEnabled(pModule)) {
			Log.e(DebugUtil.sTag, getModuleName(pModule) + pMessage);
		}
	}
	
	/**
	 * Builds the label on first use and reuses it afterwards; CONFIG yields "[CONFIG]", so
	 * d(CONFIG, "x") logs "[CONFIG]x" with no space.
	 */
	public static String getModuleName(Module pModule) {
		if(!sModuleName.containsKey(pModule)) {
			sModuleName.put(pModule, "[" + pModule + "]");
		}
		
		return sModuleName.get(pModule);
	}
	
	/**
	 * This matches only the exact module passed, so a CONFIG message logs only when CONFIG itself
	 * is in the list.
	 */
	public static boolean debugEnabled(Module pModule) {
		return sEnable && sModule.contains(pModule);
	}

	// ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
	
	public static enum Module {
		// ===========================================================
		// Elements
		// ===========================================================
		
		ALL,
		CONFIG,			// Configuration.
		RESOURCE,		// Resource loading.
		PACK,			// Creating resource pack.
		ENTITY,			// Operate entities.
		SCENE,			// Auxiliary information for scene.
		MEMORY;			// Memory allocating or freeing.
	}
}
