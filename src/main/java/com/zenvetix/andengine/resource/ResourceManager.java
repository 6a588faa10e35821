/*
 * Keeps per-scene maps from id to a loaded texture, and separately from id to a font, until unload
 * drops a scene's entries. Loading reads the image size first, makes an atlas of exactly that
 * size, creates a plain or tiled region at its origin and loads the atlas. Lookups walk from the
 * given scene up through its parent scenes, so a child sees its parents' resources unless it
 * registers the same id itself. The typed getters log a warning and return null when the id is
 * missing or holds the other kind of region.
 */
package com.zenvetix.andengine.resource;

import android.graphics.BitmapFactory;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Texture regions, tiled regions and fonts, kept per scene by id. Each image gets an atlas of its
 * own size. A lookup that misses in a scene goes on in its parent scene.
 */
public class ResourceManager {
	/**
	 * Keys are scene instances; SceneManager reuses one instance per class, so entries last across
	 * visits until unload removes them.
	 */
	private final HashMap<SceneBase, HashMap<String, Texture>> mTextures = new HashMap<SceneBase, HashMap<String, Texture>>();
	private final HashMap<SceneBase, HashMap<String, Font>> mFonts = new HashMap<SceneBase, HashMap<String, Font>>();

	public ResourceManager() {
		// An empty base path means config file paths are taken from the assets root.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
	}

	/**
	 * Loads the image now. A TiledTextureRegionConfig gives a TiledTextureRegion. The same id with
	 * the same file is loaded once; another file replaces it.
	 */
	public void registerTextureRegion(SceneBase pScene, TextureRegionConfig pConfig) {
		HashMap<String, Texture> textures = mTextures.get(pScene);
		if (textures == null) {
			textures = new HashMap<String, Texture>();
			mTextures.put(pScene, textures);
		}
		Texture old = textures.get(pConfig.getId());
		// The same id with the same file returns early, even if the config now asks for a
		// different kind of region or different tile counts; a different file unloads the old
		// atlas first.
		if (old != null) {
			if (old.mFile.equals(pConfig.getFile())) {
				return;
			}
			old.mAtlas.unload();
		}
		textures.put(pConfig.getId(), load(pConfig));
		DebugUtil.d(DebugUtil.Module.RESOURCE, pConfig.getId() + " <- " + pConfig.getFile());
	}

	private Texture load(TextureRegionConfig pConfig) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		String file = pConfig.getFile();
		Texture texture = new Texture();
		texture.mFile = file;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first decode reads only the image bounds into options, not the pixels.
			options.inJustDecodeBounds = true;
			InputStream in = activity.getAssets().open(file);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// The atlas is exactly the image size, so a 300 by 200 image gets a 300 by 200 atlas
			// with bilinear filtering.
			texture.mAtlas = new BitmapTextureAtlas(activity.getTextureManager(), options.outWidth, options.outHeight, TextureOptions.BILINEAR);
			if (pConfig instanceof TiledTextureRegionConfig) {
				TiledTextureRegionConfig tiled = (TiledTextureRegionConfig) pConfig;
				// Splits the whole image into columns by rows tiles: 4 columns over a 256-wide
				// image give tiles 64 wide.
				texture.mRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture.mAtlas, activity, file, 0, 0, tiled.getColumns(), tiled.getRows());
			} else {
				texture.mRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture.mAtlas, activity, file, 0, 0);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load texture " + file, e);
		}
		// This sits outside the try, so only reading and region creation become the
		// IllegalStateException above.
		texture.mAtlas.load();
		return texture;
	}

	public void registerFont(SceneBase pScene, String pId, Font pFont) {
		HashMap<String, Font> fonts = mFonts.get(pScene);
		if (fonts == null) {
			fonts = new HashMap<String, Font>();
			mFonts.put(pScene, fonts);
		}
		// An existing font with the same id is replaced in the map.
		fonts.put(pId, pFont);
	}

	public TextureRegion getTextureRegion(SceneBase pScene, String pId) {
		Object region = find(pScene, pId);
		// instanceof rejects both a missing id, where find gives null, and an id that holds a
		// tiled region.
		if (region instanceof TextureRegion) {
			return (TextureRegion) region;
		}
		DebugUtil.w(DebugUtil.Module.RESOURCE, "No texture region " + pId);
		return null;
	}

	public TiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pId) {
		Object region = find(pScene, pId);
		if (region instanceof TiledTextureRegion) {
			return (TiledTextureRegion) region;
		}
		DebugUtil.w(DebugUtil.Module.RESOURCE, "No tiled texture region " + pId);
		return null;
	}

	public Font getFont(SceneBase pScene, String pId) {
		// Walks the scene chain like find: a font in a scene hides the same id in its parents.
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			HashMap<String, Font> fonts = mFonts.get(scene);
			if (fonts != null && fonts.containsKey(pId)) {
				return fonts.get(pId);
			}
		}
		DebugUtil.w(DebugUtil.Module.RESOURCE, "No font " + pId);
		return null;
	}

	// Frees the scene's textures and forgets its resources.
	public void unload(SceneBase pScene) {
		// Atlases are unloaded; font entries are only dropped from the map.
		HashMap<String, Texture> textures = mTextures.remove(pScene);
		if (textures != null) {
			for (Texture texture : textures.values()) {
				texture.mAtlas.unload();
			}
		}
		mFonts.remove(pScene);
	}

	private Object find(SceneBase pScene, String pId) {
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			HashMap<String, Texture> textures = mTextures.get(scene);
			// The nearest scene that holds the id wins, so a child's entry hides a parent's entry
			// with the same id.
			if (textures != null && textures.containsKey(pId)) {
				return textures.get(pId).mRegion;
			}
		}
		return null;
	}

	private static class Texture {
		String mFile;
		BitmapTextureAtlas mAtlas;
		/**
		 * Holds either a TextureRegion or a TiledTextureRegion, and the typed getters tell them
		 * apart.
		 */
		Object mRegion;
	}
}
