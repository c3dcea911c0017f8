/*
 * Orders AreaMode.AreaItem objects by their sortLetters strings: "@" comes before every other
 * value, "#" after every other value, and the rest follow String.compareTo. Both arguments must be
 * AreaItem with non-null sortLetters.
 */
package com.calsazo.education.contacts;

public final class ContactComparator implements java.util.Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        com.calsazo.education.model.AreaMode.AreaItem ahs = (com.calsazo.education.model.AreaMode.AreaItem) lhs;
        com.calsazo.education.model.AreaMode.AreaItem rls = (com.calsazo.education.model.AreaMode.AreaItem) rhs;

        // 按照首字母进行排序
        if (ahs.sortLetters.equals(rls.sortLetters)) {
            return 0;
        } else if (ahs.sortLetters.equals("@") || rls.sortLetters.equals("#")) {
            return -1;
        } else if (ahs.sortLetters.equals("#") || rls.sortLetters.equals("@")) {
            return 1;
        } else {
            return ahs.sortLetters.compareTo(rls.sortLetters);
        }

    }
}
