// Stand-in for libGDX (game engine and renderer): an image to draw. The stand-in renderer draws
// nothing, so a texture keeps only the image's size, read with android.graphics.BitmapFactory.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureWrap {
        Repeat
    }

    private final int width;
    private final int height;

    /** An image in the app's assets. */
    public Texture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public Texture(FileHandle file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = file.read();
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new GdxRuntimeException("Couldn't load file: " + file.path());
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    public Texture(Pixmap pixmap) {
        width = pixmap.width;
        height = pixmap.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The wrap mode is dropped; libGDX applies it to the GL texture.
     */
    public void setWrap(TextureWrap u, TextureWrap v) {
    }

    public void dispose() {
    }
}
