/*
 * Immutable pair of long values with value equality and a "first/second" text form.
 */
package com.evmera.education.metadata.table;

public final class LongPair {
    private final long first;
    private final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getSecond() {
        return this.second;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another LongPair holding the same two values in the same order.
        return obj != null && (this == obj || obj instanceof LongPair && this.first == ((LongPair)obj).first && this.second == ((LongPair)obj).second);
    }

    @Override
    public final String toString() {
        // For example, 3 and 4 give "3/4".
        return this.first + "/" + this.second;
    }
}
