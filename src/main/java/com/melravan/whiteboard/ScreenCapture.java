/*
 * Static helpers that store and reload pixmaps as CIM files, named by an index, under the external
 * storage path, and that capture the current GL framebuffer. saveScreenshot reads the screen
 * pixels upright, writes them as screenshot.png, then decodes that file with Android's
 * BitmapFactory. It re-encodes the image as a JPEG at quality 30 to the path from
 * Utils.getScreenShotFilePath.
 */
package com.melravan.whiteboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.melravan.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ScreenCapture {
    private static int defaultIndex = 1;

    /**
     * The pixmap is disposed once it has been written, so callers must not use it afterwards. If
     * writing throws, dispose is skipped and the stack trace is printed.
     */
    public static void savePixmap(int index, Pixmap pixmap) {
        try {
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "/Android/data/sampleapp/cache" + "/index" + index + ".cim");
            PixmapIO.writeCIM(fileHandle, pixmap);
            pixmap.dispose();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null on any failure, for example when no file exists for that index.
     */
    public static Pixmap loadPixmap(int index) {
        Pixmap pixmap = null;
        try {
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "/Android/data/sampleapp/cache" + "/index" + index + ".cim");
            pixmap = PixmapIO.readCIM(fileHandle);
        } catch (Exception exception) {}
        return pixmap;
    }

    /**
     * Any exception along the way, including a failed decode, is swallowed, so a failed screenshot
     * leaves no sign for the caller.
     */
    public static void saveScreenshot() {
        try {
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "screenshot.png");
            Pixmap pixmap = readPixels(Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight());
            PixmapIO.writePNG(fileHandle, pixmap);
            pixmap.dispose();
            FileHandle screenshotFile = Gdx.files.absolute(Utils.getScreenShotFilePath());
            Bitmap bitmap = BitmapFactory.decodeFile(fileHandle.path());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, screenshotFile.write(false));
            bitmap.recycle();
        } catch (Exception exception) {
        }
    }

    public static Pixmap captureScreen(int width, int height) {
        return ScreenUtils.a(width, height);
    }

    /**
     * Reads the bound framebuffer into a new RGBA8888 pixmap with the rows reordered top to
     * bottom.
     */
    private static Pixmap readPixels(int width, int height) {
        GL20 gl = Gdx.gl;
        // 3333 is GL_PACK_ALIGNMENT. Setting it to 1 packs the rows tightly, so each row is
        // exactly 4 * width bytes.
        gl.glPixelStorei(3333, 1);
        Pixmap pixmap = new Pixmap(width,
                height, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, matching the pixmap's 4 bytes per pixel.
        gl.glReadPixels(0, 0, width, height,
                6408, 5121, pixels);
        byte[] bytes = new byte[4 * (width * height)];
        int rowSize = 4 * width;
        int row = 0;
        // flip rows vertically
        while (row < height) {
            ((Buffer) pixels).position(rowSize * (-1 + (-row + height)));
            // Output row r is copied from source row height - 1 - r; for height 3, row 0 takes row
            // 2 and row 2 takes row 0.
            pixels.get(bytes, row * rowSize, rowSize);
            row++;
        }

        ((Buffer) pixels).clear();
        pixels.put(bytes);
        return pixmap;
    }
}
