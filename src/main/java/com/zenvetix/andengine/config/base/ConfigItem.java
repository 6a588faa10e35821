package com.zenvetix.andengine.config.base;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A config read from an XML asset. Root attributes go through the attribute listeners; child
 * elements become instances of the registered child classes, by tag (the class's simple name with
 * or without a trailing "Config"). Unknown attributes and tags are skipped.
 */
public abstract class ConfigItem implements Cloneable {

	private HashMap<String, AttributeListener> mAttributeListeners = new HashMap<String, AttributeListener>();

	private HashMap<String, Class<? extends ConfigItem>> mChildListeners = new HashMap<String, Class<? extends ConfigItem>>();

	protected List<ConfigItem> mChildren = new ArrayList<ConfigItem>();

	public ConfigItem() {
		initAttributeListener();
		initChildListener();
	}

	protected abstract void initAttributeListener();

	protected abstract void initChildListener();

	protected void addAttributeListener(AttributeListener listener) {
		mAttributeListeners.put(listener.getName(), listener);
	}

	protected void addChildListener(Class<? extends ConfigItem> type) {
		String name = type.getSimpleName();
		mChildListeners.put(name, type);
		if (name.endsWith("Config") && name.length() > 6) {
			mChildListeners.put(name.substring(0, name.length() - 6), type);
		}
	}

	public void load(String assetPath) {
		read(parse(assetPath));
	}

	/**
	 * The root element of an XML asset.
	 */
	public static Element parse(String assetPath) {
		InputStream in = null;
		try {
			in = WSWAndEngineActivity.getInstance().getAssets().open(assetPath);
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + assetPath, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Fills this item from an element: its attributes through the listeners, its children through
	 * the registered child classes.
	 */
	public void read(Element element) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			AttributeListener listener = mAttributeListeners.get(attribute.getNodeName());
			if (listener != null) {
				listener.setAttribute(this, attribute.getNodeValue());
			}
		}

		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) nodes.item(i);
			Class<? extends ConfigItem> type = mChildListeners.get(child.getTagName());
			if (type != null) {
				ConfigItem item;
				try {
					item = type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				item.read(child);
				mChildren.add(item);
			}
		}
	}

	/**
	 * A new list of the children of exactly this class, in file order.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends ConfigItem> ArrayList<T> getChildren(Class<T> type) {
		ArrayList<T> list = new ArrayList<T>();
		for (ConfigItem item : mChildren) {
			if (item.getClass() == type) {
				list.add((T) item);
			}
		}
		return list;
	}

	/**
	 * A shallow copy of the same class; the children are shared.
	 */
	@Override
	public ConfigItem clone() {
		try {
			return (ConfigItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
