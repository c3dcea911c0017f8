/*
 * ObjectPool whose acquire and release run the parent logic under one private lock, so concurrent
 * calls cannot interleave.
 */
package com.calsazo.util;

public final class SynchronizedObjectPool<T> extends ObjectPool<T> {
	private final Object lock;

	public SynchronizedObjectPool() {
		lock = new Object();
	}

	@Override
	public final T acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}

	@Override
	public final boolean release(T instance) {
		synchronized (lock) {
			return super.release(instance);
		}
	}
}
