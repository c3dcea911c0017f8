package com.evmera.education.metadata.table;

/**
 * EXIF keys with special handling.
 */
final class EntryKeys {

    /**
     * Pointers and offsets (sub-table pointers, thumbnail and strip offsets) depend on where a file
     * places its data, so two tables with the same content may differ in them.
     */
    static boolean isExcludedFromComparison(short key) {
        // The key is a signed short, so 0x8769 arrives as -30871; masking with 0xFFFF gives 0x8769
        // back for the cases.
        switch (key & 0xFFFF) {
            case 0x8769: // EXIF IFD
            case 0x8825: // GPS IFD
            case 0xA005: // interoperability IFD
            case 0x0201: // JPEG thumbnail offset
            case 0x0202: // JPEG thumbnail length
            case 0x0111: // strip offsets
            case 0x0117: // strip byte counts
                return true;
            default:
                return false;
        }
    }
}
