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
    /**
     * Slot number used when no index is given.
     */
    private static int defaultIndex = 1;

    public static void savePixmap(int index, Pixmap pixmap) {
        try {
            // Each index maps to its own CIM file, so saving again overwrites that slot.
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "/Android/data/sampleapp/cache" + "/index" + index + ".cim");
            PixmapIO.writeCIM(fileHandle, pixmap);
            pixmap.dispose();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static Pixmap loadPixmap(int index) {
        Pixmap pixmap = null;
        try {
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "/Android/data/sampleapp/cache" + "/index" + index + ".cim");
            // Any read failure yields null, so callers must handle a missing slot.
            pixmap = PixmapIO.readCIM(fileHandle);
        } catch (Exception exception) {}
        return pixmap;
    }

    public static void saveScreenshot() {
        try {
            FileHandle fileHandle = new FileHandle(Gdx.files.getExternalStoragePath() + "screenshot.png");
            // The PNG is decoded again and written as a JPEG at quality 30 to the screenshot path.
            // All failures are swallowed.
            Pixmap pixmap = readPixels(Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight());
            PixmapIO.writePNG(fileHandle, pixmap);
            pixmap.dispose();
            FileHandle localFileHandle2 = Gdx.files.absolute(Utils.getScreenShotFilePath());
            Bitmap localBitmap = BitmapFactory.decodeFile(fileHandle.path());
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 30, localFileHandle2.write(false));
            localBitmap.recycle();
        } catch (Exception localException) {
        }
    }

    public static Pixmap captureScreen(int paramInt1, int paramInt2) {
        return ScreenUtils.a(paramInt1, paramInt2);
    }

    private static Pixmap readPixels(int width, int height) {
        GL20 localGL20 = Gdx.gl;
        // 3333 is GL_PACK_ALIGNMENT. With 1, rows are packed tightly, so each row is exactly 4 *
        // width bytes.
        localGL20.glPixelStorei(3333, 1);
        Pixmap localPixmap = new Pixmap(width,
                height, Pixmap.Format.RGBA8888);
        ByteBuffer localByteBuffer = localPixmap.getPixels();
        // GL_RGBA with GL_UNSIGNED_BYTE, matching the RGBA8888 layout of the pixmap.
        localGL20.glReadPixels(0, 0, width, height,
                6408, 5121, localByteBuffer);
        byte[] arrayOfByte = new byte[4 * (width * height)];
        int i = 4 * width;
        int j = 0;
        // flip rows vertically
        while (j < height) {
            ((Buffer) localByteBuffer).position(i * (-1 + (-j + height)));
            localByteBuffer.get(arrayOfByte, j * i, i);
            j++;
        }

        ((Buffer) localByteBuffer).clear();
        localByteBuffer.put(arrayOfByte);
        return localPixmap;
    }
}
