// Stand-in for AndEngine's GenericPool: a LIFO pool that allocates on demand.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		// Calls no onHandleObtainItem hook, nor onHandleRecycleItem on recycling, unlike
		// AndEngine's pool.
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.mAvailableItems.add(pItem);
	}
}
