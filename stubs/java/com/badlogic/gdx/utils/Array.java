// Stand-in for libGDX (game engine and renderer): the growable list the backend keeps its queued
// runnables in; callers read its size field.
package com.badlogic.gdx.utils;

public class Array<T> {
    public int size;
    private Object[] items = new Object[16];

    public void add(T value) {
        if (size == items.length) {
            Object[] bigger = new Object[size * 2];
            System.arraycopy(items, 0, bigger, 0, size);
            items = bigger;
        }
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        // No check against size; libGDX throws IndexOutOfBoundsException.
        return (T) items[index];
    }

    public void clear() {
        for (int i = 0; i < size; i++) {
            items[i] = null;
        }
        size = 0;
    }
}
