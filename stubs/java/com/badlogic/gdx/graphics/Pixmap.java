// Stand-in for libGDX (game engine and renderer): an image in memory, RGBA8888 bytes row by row.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class Pixmap {
    public enum Format {
        RGBA8888
    }

    public enum Blending {
        None, SourceOver
    }

    final int width;
    final int height;
    private ByteBuffer pixels;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        this.pixels = ByteBuffer.allocate(width * height * 4);
    }

    public ByteBuffer getPixels() {
        return pixels;
    }

    public void dispose() {
        // A second dispose passes here; libGDX throws.
        pixels = null;
    }

    /** Blending applies to drawing, and the stand-in draws nothing, so the mode is not kept. */
    public static void setBlending(Blending blending) {
    }
}
