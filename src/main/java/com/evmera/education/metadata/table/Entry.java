package com.evmera.education.metadata.table;

/**
 * One metadata entry (an EXIF tag): its key, its value, and the table (IFD) it is stored in.
 */
final class Entry {
    private final short key;
    private final Object value;
    private int tableId;

    Entry(short key, Object value) {
        this.key = key;
        this.value = value;
    }

    short getKey() {
        return key;
    }

    void setTableId(int tableId) {
        this.tableId = tableId;
    }

    int getTableId() {
        return tableId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry other = (Entry) obj;
        // The table id is left out of equals and hashCode, so the same tag and value in two tables
        // are equal.
        return other.key == key && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return key * 31 + (value == null ? 0 : value.hashCode());
    }
}
