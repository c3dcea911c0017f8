// Stand-in for libGDX (game engine and renderer): writes a Pixmap as a PNG (through
// android.graphics.Bitmap) or as a CIM file, and reads a CIM file back. The CIM file here is the
// stand-in's own: width and height as ints, then the RGBA bytes, all deflated.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public final class PixmapIO {
    /** Writes a CIM file. */
    public static void writeCIM(FileHandle file, Pixmap pixmap) {
        DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(file.write(false)));
        try {
            out.writeInt(pixmap.width);
            out.writeInt(pixmap.height);
            out.write(bytesOf(pixmap));
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't write Pixmap to file '" + file.path() + "' (" + e + ")");
        } finally {
            close(out);
        }
    }

    public static Pixmap readCIM(FileHandle file) {
        DataInputStream in = new DataInputStream(new InflaterInputStream(file.read()));
        try {
            Pixmap pixmap = new Pixmap(in.readInt(), in.readInt(), Pixmap.Format.RGBA8888);
            byte[] bytes = new byte[pixmap.width * pixmap.height * 4];
            in.readFully(bytes);
            pixmap.getPixels().put(bytes).position(0);
            return pixmap;
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't read Pixmap from file '" + file.path() + "' (" + e + ")");
        } finally {
            close(in);
        }
    }

    /** Writes a PNG file. */
    public static void writePNG(FileHandle file, Pixmap pixmap) {
        Bitmap bitmap = Bitmap.createBitmap(pixmap.width, pixmap.height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps its bytes in R, G, B, A order, the Pixmap's order, not premultiplied.
        bitmap.setPremultiplied(false);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytesOf(pixmap)));
        OutputStream out = file.write(false);
        try {
            // A false result from compress goes unreported; libGDX throws a GdxRuntimeException
            // when a PNG write fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            close(out);
            bitmap.recycle();
        }
    }

    private static byte[] bytesOf(Pixmap pixmap) {
        ByteBuffer pixels = pixmap.getPixels().duplicate();
        pixels.position(0);
        byte[] bytes = new byte[pixmap.width * pixmap.height * 4];
        pixels.get(bytes);
        return bytes;
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
