/*
 * Stream helpers: a buffered copy from one stream to another, and a close that prints an
 * IOException instead of throwing it.
 */
package com.evmera.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

	/**
	 * Copies the whole input stream to the output stream
	 *
	 * @throws IOException
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		long length = -1;
		final int bufferSize = 8 * 1024; // 8 Kb
		byte[] bytes = new byte[bufferSize];
		if (length < 0) {
			int count;
			// read returns -1 at end of stream. Each chunk, up to 8192 bytes, is written using the
			// count actually read.
			while ((count = is.read(bytes)) != -1) {
				os.write(bytes, 0, count);
			}
		} else {
			long remaining = length;
			int count;
			while ((count = is.read(bytes)) != -1) {
				if (remaining <= count) {
					os.write(bytes, 0, (int) remaining);
					break;
				}
				os.write(bytes, 0, count);
				remaining -= count;
			}
		}
		os.flush();
	}

	/** Closes <b>closeable</b> and hides possible <b>IOException</b> */
	public static void closeQuietly(Closeable closeable) {
		try {
			// Only IOException is caught, so a null argument still throws.
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
