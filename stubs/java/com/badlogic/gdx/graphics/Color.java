// Stand-in for libGDX (game engine and renderer): an RGBA colour with components from 0 to 1.
package com.badlogic.gdx.graphics;

public class Color {
    /** Transparent, the eraser colour. */
    public static final Color CLEAR = new Color(0f, 0f, 0f, 0f);
    /** Black. */
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    /** White. */
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);

    /** The components, for converting to an Android colour. */
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    /**
     * Values are not clamped; libGDX clamps them to 0–1.
     */
    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** From 0xRRGGBBAA. */
    public Color(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
                ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }
}
