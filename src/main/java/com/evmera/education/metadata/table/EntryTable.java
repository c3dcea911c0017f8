/*
 * Holds entries keyed by a short, each tagged with the table's id when stored. Two tables are
 * equal when they have the same id and the same number of entries, and each entry of the other
 * table equals this table's entry under the same key. Keys that EntryKeys.isExcludedFromComparison
 * accepts are skipped.
 */
package com.evmera.education.metadata.table;

import java.util.HashMap;
import java.util.Map;

final class EntryTable {
    private static final int[] indices = new int[]{0, 1, 2, 3, 4};
    /**
     * One entry per key; put replaces an earlier entry with the same key.
     */
    private final Map<Short, Entry> entries = new HashMap<>();
    private int version = 0;
    private final int id;

    EntryTable(int id) {
        this.id = id;
    }

    protected static int[] getIndices() {
        return indices;
    }

    protected final int getId() {
        return this.id;
    }

    protected final Entry get(short key) {
        return this.entries.get(key);
    }

    // Tags the entry with this table's id and stores it under its key; returns the replaced entry, if any.
    protected final Entry put(Entry entry) {
        entry.setTableId(this.id);
        return this.entries.put(entry.getKey(), entry);
    }

    private int size() {
        return this.entries.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(!(obj instanceof EntryTable)) {
            return false;
        } else {
            EntryTable other = (EntryTable)obj;
            if(other.id == this.id && other.size() == this.size()) {
                Entry[] otherEntries = other.entries.values().toArray(new Entry[other.entries.size()]);
                int count = otherEntries.length;

                for(int i = 0; i < count; ++i) {
                    Entry entry = otherEntries[i];
                    if(!EntryKeys.isExcludedFromComparison(entry.getKey()) && !entry.equals(this.entries.get(entry.getKey()))) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
