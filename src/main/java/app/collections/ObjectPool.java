package app.collections;

import java.util.Arrays;

public final class ObjectPool {
    // Holds an Object[] pool or a long[] list, depending on the constructor's kind.
    public Object elements;
    public int size;

    // kind 1 makes a growable long list; any other kind makes an object pool.
    public ObjectPool(int maxSize, int kind) {
        if (kind != 1) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            elements = new Object[maxSize];
            return;
        }
        elements = new long[maxSize];
    }

    /**
     * Returns false and keeps nothing when the pool is full. This works only on the object kind; a
     * long list throws ClassCastException.
     */
    public final boolean push(Object instance) {
        if (size < ((Object[]) elements).length) {
            ((Object[]) elements)[size++] = instance;
            return true;
        }

        return false;
    }

    /**
     * Pops in last-in, first-out order and returns null when empty.
     */
    public final Object pop() {

        if (size > 0) {
            final int lastIndex = size - 1;
            final Object[] pool = (Object[]) elements;
            final Object instance = pool[lastIndex];
            // The slot is cleared so the pool keeps no reference to a handed-out object.
            pool[lastIndex] = null;
            --size;
            return instance;
        }

        return null;
    }

    public ObjectPool() {
        // A long list with an initial capacity of 32
        this(32, 1);
    }

    public final void pushLong(long value) {
        // Capacity doubles when full, so the default 32 grows to 64 on the 33rd value.
        if (size == ((long[]) elements).length) {
            elements = Arrays.copyOf((long[]) elements, 2 * size);
        }

        ((long[]) elements)[size++] = value;
    }

    public final long getLong(int index) {
        // The bound is size, not capacity, so unused slots cannot be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return ((long[]) elements)[index];
    }
}
