/*
 * Holds one array resource ID, 2131165184, as a compile-time constant.
 */
package com.calsazo.education;

public final class R$array {
    public static final int control_style_options = 2131165184;

    public R$array() {
    }
}
