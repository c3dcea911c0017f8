/*
 * Detects GIF data by reading the first six bytes of a stream and checking that they begin with
 * GIF, ignoring case. isGif resets the decoder fields first. It closes the stream only when the
 * header matches and leaves it open after a mismatch.
 */
package com.calsazo.util;

import java.io.InputStream;
import java.util.Vector;

/**
 * Class GifDecoder - 读取 GIF 文件头，判断数据是否为 GIF 图像。
 */
public final class GifDecoder {
	protected int status;

	protected InputStream inputStream;

	protected int frameCount;

	protected Vector<Object> frames; // 保存整个 Gif 图像的所有桢

	protected int[] globalColorTable;

	protected int[] activeColorTable;

	protected int loopCount = 1; // 当前 GIF 图片的循环次数

	protected int blockCount = 0;

	protected byte[] blockBuffer = new byte[256];

	protected int bufferPos = 0;

	protected int bufferSize = 0;

	protected int bitPos = 0;

	protected boolean hasTransparency = false;

	protected int transparentIndex = 0;

	private int readByte() {
		int c = 0;
		try {
			c = inputStream.read();
		} catch (Exception e) {
			// A read error sets status to 1 and yields 0, which is then appended like any other
			// byte.
			status = 1;
		}

		return c;
	}

	public final boolean isGif(final InputStream is) 
	{
		status = 0;
		frameCount = 0;
		frames = new Vector<Object>();

		globalColorTable = null;
		activeColorTable = null;

		inputStream = is;
		String id = "";

		for (int i = 0; i < 6; i++)
			id += (char) readByte();

		// Check for GIF Header
		if (!id.toUpperCase().startsWith("GIF"))
			return false;

		try {
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}
}
