/*
 * Fixed stack of up to 20 reusable objects: acquire pops the most recently released one or returns
 * null when empty, and release pushes one back.
 */
package com.calsazo.util;

public class ObjectPool<T> {
	private int size;
	private final Object[] pool = new Object[20];

	@SuppressWarnings("unchecked")
	public T acquire() {
		T instance = null;
		if (size > 0) {
			final int lastPooledIndex = size - 1;
			instance = (T) pool[lastPooledIndex];
			pool[lastPooledIndex] = null;
			size--;
		}
		return instance;
	}

	public boolean release(T instance) {
		// Check whether it is already in the pool.
		boolean isInPool = false;
		for (int i = 0; i < size; i++) {
			if (pool[i] == instance) {
				isInPool = true;
				break;
			}
		}
		if (isInPool) {
			// Instances are matched by identity, so releasing the same instance twice throws; when
			// the pool is full, release returns false and keeps nothing.
			throw new IllegalStateException("Already in the pool!");
		}
		if (size < pool.length) {
			pool[size++] = instance;
			return true;
		}
		return false;
	}
}
