// Stand-in for libGDX (game engine and renderer): an off-screen drawing target. The stand-in
// renderer draws nothing, so binding it changes nothing; its colour texture has its size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
    private final Texture colorTexture;

    public FrameBuffer(Pixmap.Format format, int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, format);
        colorTexture = new Texture(pixmap);
        pixmap.dispose();
    }

    public Texture getColorBufferTexture() {
        return colorTexture;
    }

    public void begin() {
    }

    public static void unbind() {
    }

    public void dispose() {
    }
}
