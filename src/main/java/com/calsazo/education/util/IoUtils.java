/*
 * Stream helpers: copyStream pumps all bytes from an input to an output stream through an 8 KB
 * buffer, and closeQuietly closes a resource while swallowing its IOException.
 */
package com.calsazo.education.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    private static final int BUFFER_SIZE = 8192;

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final byte[] bytes = new byte[BUFFER_SIZE];
        int count;
        long offset = -1L;

        if (offset < 0) {
            // Only the count returned by each read is written, so a short final read does not copy
            // stale buffer bytes.
            while ((count = is.read(bytes)) != -1) {
                os.write(bytes, 0, count);
            }
        } else {
            long actual = offset;
            while ((count = is.read(bytes)) != -1) {
                if (actual > count) {
                    actual -= count;
                    os.write(bytes, 0, count);
                } else {
                    os.write(bytes, 0, (int)actual);
                    break;
                }
            }
        }

        // Neither stream is closed here; the caller still owns both.
        os.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
