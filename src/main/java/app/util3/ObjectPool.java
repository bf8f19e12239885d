/*
 * Fixed-capacity stack of reusable objects with 1024 slots. release pushes, acquire pops the most
 * recently released object, and every method is synchronized on the pool.
 */
package app.util3;

import androidx.core.util.Pools.Pool;

public final class ObjectPool<T> implements Pool<T> {
	public final Object[] items;
	public int size;

	public ObjectPool() {
		items = new Object[1024];
		size = 0;
	}

	@Override
	public final synchronized boolean release(T t) {
		if (size == items.length) {
			// A full pool keeps nothing and reports false, leaving the object with the caller.
			return false;
		}
		items[size] = t;
		size++;
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final synchronized T acquire() {
		if (size == 0) {
			// An empty pool yields null, and the caller must then create its own object.
			return null;
		}

		int i = --size;
		T t = (T) items[i];
		// The slot is cleared so the pool keeps no reference to an object it has handed out.
		items[i] = null;
		return t;
	}

	public final synchronized void clear() {
		for (int i = 0; i < size; i++) {
			items[i] = null;
		}

		size = 0;
	}
}
