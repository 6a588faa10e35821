/*
 * Parses a layout asset and builds one scene's entities in document order. Resource elements
 * register textures and fonts with the global resource manager under this scene. Each Layer
 * element becomes a new Entity attached to the scene, and its child elements become sprites,
 * buttons, texts and bars. Named entities go into a map for getEntity, and push buttons also go
 * into a list that their group logic walks. Resources must appear before the elements that use
 * them, because each element resolves them while it is built.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The entities of one scene, built from its layout: resource elements (TextureRegion,
 * TiledTextureRegion, Font), then Layer elements holding Image, Button, PushButton, Text and
 * ProgressBar elements. Layer i is child i of the scene and the entity "Layer" + i.
 */
public class EntityManager {

	private SceneBase mScene;

	/**
	 * Names are keys here: a later entity with the same name replaces the earlier one in the map,
	 * but both stay attached.
	 */
	private HashMap<String, BaseEntity> mEntities = new HashMap<String, BaseEntity>();

	private ArrayList<PushButton> mPushButtons = new ArrayList<PushButton>();

	/** Ids of the tiled regions of the layout. */
	private HashSet<String> mTiledIds = new HashSet<String>();

	public EntityManager(SceneBase scene) {
		mScene = scene;
	}

	public SceneBase getScene() {
		return mScene;
	}

	/**
	 * The named entity, or null.
	 */
	public BaseEntity getEntity(String name) {
		return mEntities.get(name);
	}

	ArrayList<PushButton> getPushButtons() {
		return mPushButtons;
	}

	/**
	 * A new character of the given class, set up from the config and not attached.
	 */
	public <T extends BaseEntity> T create(Class<T> type, CharacterConfig config) {
		// T must really be a CharacterSprite with a no-arg constructor. Construction failures are
		// wrapped in a RuntimeException, and any other type fails the cast to CharacterSprite.
		T entity;
		try {
			entity = type.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		((CharacterSprite) entity).init(this, config);
		return entity;
	}

	public void load(String layoutAssetPath) {
		// Incremented after use, so the first layer is named Layer0, the next Layer1.
		int layers = 0;
		// Top-level elements with any other tag are skipped.
		for (Element element : children(ConfigItem.parse(layoutAssetPath))) {
			String tag = element.getTagName();
			if (tag.equals("TextureRegion") || tag.equals("TiledTextureRegion")) {
				registerTextureRegion(element);
			} else if (tag.equals("Font")) {
				registerFont(element);
			} else if (tag.equals("Layer")) {
				Layer layer = new Layer(this, "Layer" + layers++);
				// The layer is attached to the scene before its children are built, and each child
				// is attached in document order.
				mScene.getScene().attachChild(layer.getEntity());
				mEntities.put(layer.getName(), layer);
				for (Element child : children(element)) {
					BaseEntity entity = createEntity(child);
					// createEntity gives null for unknown tags, which are skipped.
					if (entity != null) {
						layer.getEntity().attachChild(entity.getEntity());
					}
				}
			}
		}
	}

	private void registerTextureRegion(Element element) {
		TextureRegionConfig config;
		if (element.getTagName().equals("TiledTextureRegion")) {
			config = new TiledTextureRegionConfig();
			// The id is recorded so that region() later asks for the tiled kind of region.
			mTiledIds.add(element.getAttribute("id"));
		} else {
			config = new TextureRegionConfig();
		}
		config.read(element);
		WSWAndEngineActivity.getResourceManager().registerTextureRegion(mScene, config);
	}

	private void registerFont(Element element) {
		// A scene that keeps its resources still has its fonts from an earlier visit.
		if (WSWAndEngineActivity.getResourceManager().getFont(mScene, element.getAttribute("id")) != null) {
			return;
		}
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		// The colour is parsed by Android's Color.parseColor, for example "#FF0000"; an
		// unparseable value throws IllegalArgumentException.
		int color = element.hasAttribute("color") ? Color.parseColor(element.getAttribute("color"))
				: Color.WHITE;
		// Uses a 512 by 512 font texture, the default typeface, antialiasing on, and a size read
		// as a float from the required size attribute.
		Font font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(),
				512, 512, Typeface.DEFAULT,
				Float.parseFloat(element.getAttribute("size")), true, color);
		// The font is loaded before it is registered, so Text elements later in the layout get a
		// usable font.
		font.load();
		WSWAndEngineActivity.getResourceManager().registerFont(mScene, element.getAttribute("id"),
				font);
	}

	private BaseEntity createEntity(Element element) {
		String tag = element.getTagName();
		// Without a name the entity is still built and attached, but getEntity cannot reach it.
		String name = element.hasAttribute("name") ? element.getAttribute("name") : null;
		// Missing coordinates default to 0.
		float x = element.hasAttribute("x") ? Float.parseFloat(element.getAttribute("x")) : 0;
		float y = element.hasAttribute("y") ? Float.parseFloat(element.getAttribute("y")) : 0;
		BaseEntity entity;
		if (tag.equals("Image")) {
			entity = new Image(this, name, x, y, region(element));
		} else if (tag.equals("Button")) {
			entity = new Button(this, name, x, y, region(element), attribute(element, "event"),
					attribute(element, "downEvent"));
		} else if (tag.equals("PushButton")) {
			PushButton button = new PushButton(this, name, x, y, region(element),
					attribute(element, "event"), attribute(element, "downEvent"),
					attribute(element, "group"));
			// Push buttons are listed whether or not they are named, so group logic sees unnamed
			// ones too.
			mPushButtons.add(button);
			entity = button;
		} else if (tag.equals("Text")) {
			// The font is looked up by the font attribute through this scene and then its parent
			// scenes.
			entity = new Text(this, name, x, y, WSWAndEngineActivity.getResourceManager().getFont(
					mScene, element.getAttribute("font")), element.getAttribute("text"));
		} else if (tag.equals("ProgressBar")) {
			entity = new ProgressBar(this, name, x, y, region(element));
		} else {
			return null;
		}
		// Only the exact value "false" hides the entity; any other value, or none, leaves it
		// visible.
		if ("false".equals(element.getAttribute("visible"))) {
			entity.hide();
		}
		if (name != null) {
			mEntities.put(name, entity);
		}
		return entity;
	}

	private ITextureRegion region(Element element) {
		String id = element.getAttribute("texture");
		// Only ids declared as TiledTextureRegion in this layout take the tiled lookup; every
		// other id goes to the plain one.
		if (mTiledIds.contains(id)) {
			return WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mScene, id);
		}
		return WSWAndEngineActivity.getResourceManager().getTextureRegion(mScene, id);
	}

	private static String attribute(Element element, String name) {
		// Gives null when the attribute is absent, so callers can tell absent from present; for
		// example, Button then falls back to its name as the event.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private static ArrayList<Element> children(Element element) {
		ArrayList<Element> list = new ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Keeps element nodes only, so whitespace text and comments between tags are dropped.
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}
}
