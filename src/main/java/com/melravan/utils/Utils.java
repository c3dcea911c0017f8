package com.melravan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.badlogic.gdx.graphics.Color;
import com.melravan.protobuf.Whiteboard;
import com.xxb2.protobuf.WBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Whiteboard helpers: the files of the current whiteboard, the board size, pen colours and widths,
 * stroke geometry and the (de)serialisation of the records of the wb files.
 */
public class Utils {

	/**
	 * Pen width of the thinnest width level and eraser width of the smaller eraser, in pixels;
	 * setStrokeWidth converts them for the screen density.
	 */
	public static int STROKE_WIDTH = (int) Constants.DEFAULT_STROKE_WIDTH;
	public static int STROKE_WIDTH_ERASER = (int) Constants.DEFAULT_STROKE_WIDTH_ERASER;

	/* files of the whiteboard being recorded or played, as the whiteboard screen was opened with */
	private static String wbFilePath = null;
	private static String mp3FilePath = null;
	private static String screenShotFilePath = null;
	private static String qimgFilePath = null;

	/* size of the drawing board in pixels */
	private static float canvasWidth = 0;
	private static float canvasHeight = 0;

	/**
	 * Whiteboard format the device can play: 2 when it supports OpenGL ES 2.0 or later, else 1.
	 */
	public static int getWBVersionByDevice(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 is ES 2.0. A
		// device that reports no configuration gets 1.
		return info != null && info.reqGlEsVersion >= 0x20000 ? 2 : 1;
	}

	public static boolean hasExternStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void setWhiteBoardFilePath(String index, String audio, String screen, String image) {
		wbFilePath = index;
		mp3FilePath = audio;
		screenShotFilePath = screen;
		qimgFilePath = image;
	}

	public static String getWBFilePath() {
		return wbFilePath;
	}

	public static String getMp3FilePath() {
		return mp3FilePath;
	}

	public static String getScreenShotFilePath() {
		return screenShotFilePath;
	}

	public static String getQimgFilePath() {
		return qimgFilePath;
	}

	/**
	 * Folder of the wb file; without one, the whiteboard folder on external storage.
	 */
	private static String getWBFolder() {
		if (wbFilePath != null) {
			// getAbsoluteFile comes first so a bare file name still has a parent folder; getParent
			// of a name alone is null.
			return new File(wbFilePath).getAbsoluteFile().getParent();
		}
		return Environment.getExternalStorageDirectory() + File.separator + "eduWB";
	}

	/**
	 * A file of the given name beside the wb file, e.g. the zip that is uploaded.
	 */
	public static String getZipFilePath(String name) {
		return getWBFolder() + File.separator + name;
	}

	/**
	 * The file that collects the recorded lines until the wb file is written. The writing service
	 * asks from its constructor, before it is attached, so the service is not used for the path.
	 */
	public static String getTempWBFilePath(Context service) {
		return getWBFolder() + File.separator + "index.tmp";
	}

	/**
	 * Removes the files of an earlier recording (wb file, lines, audio, screenshot) before a new
	 * one; the question image stays, it is the recording's background.
	 */
	public static void deleteLocalWBFile(Context context) {
		deleteFile(wbFilePath);
		deleteFile(getTempWBFilePath(context));
		deleteFile(mp3FilePath);
		deleteFile(screenShotFilePath);
	}

	/**
	 * Null paths are skipped, so files that were never set are left alone; a failed delete is
	 * ignored.
	 */
	private static void deleteFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	/**
	 * Removes the page images (index&lt;n&gt;.cim) that ScreenCapture keeps for the pages of a recording.
	 */
	public static void deleteTempCIM(Context context) {
		File[] files = new File(Environment.getExternalStorageDirectory(), "Android/data/sampleapp/cache").listFiles();
		// listFiles gives null when the folder is missing or can't be read, and then there is
		// nothing to remove.
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".cim")) {
					f.delete();
				}
			}
		}
	}

	public static void setCanvasWidth(float width) {
		canvasWidth = width;
	}

	public static void setCanvasHeight(float height) {
		canvasHeight = height;
	}

	public static float getCanvasWidth() {
		return canvasWidth;
	}

	public static float getCanvasHeight() {
		return canvasHeight;
	}

	public static float getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static float getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/**
	 * Place of the question image on the board, as the board lays it out: at half the scale that
	 * fits it into the board, centred across when its width limits it, else at the left; top edge
	 * at 0. Returns x, y, width and height; all 0 without a readable image.
	 */
	private static float[] getScaleImage() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read: the size fields are filled and no pixels are decoded.
		options.inJustDecodeBounds = true;
		if (qimgFilePath != null) {
			BitmapFactory.decodeFile(qimgFilePath, options);
		}
		// outWidth stays 0 when no path is set and is -1 when the file can't be decoded; both give
		// the empty place.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return new float[4];
		}
		// Example: board 1000x1600, image 500x400: ratioWidth 1000/1000 = 1, ratioHeight 1600/800
		// = 2, ratio 1, size 500x400, x = 0.5 * (1000 - 500) = 250.
		float ratioWidth = canvasWidth / (options.outWidth * 2.0f);
		float ratioHeight = canvasHeight / (options.outHeight * 2.0f);
		float ratio = Math.min(ratioWidth, ratioHeight);
		float width = options.outWidth * ratio;
		float height = options.outHeight * ratio;
		// When the height limits, or both ratios are equal, the image sits at the left.
		float x = ratioWidth < ratioHeight ? 0.5f * (canvasWidth - width) : 0f;
		return new float[] { x, 0f, width, height };
	}

	/**
	 * Each getter reads the image header again, so a new image path or board size shows at once.
	 */
	public static float getScaleImageX() {
		return getScaleImage()[0];
	}

	public static float getScaleImageY() {
		return getScaleImage()[1];
	}

	public static float getScaleImageWidth() {
		return getScaleImage()[2];
	}

	public static float getScaleImageHeight() {
		return getScaleImage()[3];
	}

	public static void setStrokeWidth(Context context) {
		// Until this runs with a context, the two widths are the unconverted constants.
		STROKE_WIDTH = (int) BitmapUtil.dip2px(context, Constants.DEFAULT_STROKE_WIDTH);
		STROKE_WIDTH_ERASER = (int) BitmapUtil.dip2px(context, Constants.DEFAULT_STROKE_WIDTH_ERASER);
	}

	/**
	 * Width in screen pixels for a width read from a file (dip) at the player's scale. Files older
	 * than render version 3 are drawn at least as wide as the minimum pen or eraser width (the
	 * eraser is the transparent colour).
	 */
	public static float getStrokeWidthByVersion(int version, Context context, float width, int color, float scale) {
		float dip = width;
		if (version < Constants.RENDER_VER) {
			// >>> makes the alpha 0 to 255 instead of negative; alpha 0 is the eraser and gets the
			// eraser minimum.
			dip = Math.max(dip, (color >>> 24) == 0 ? Constants.MIN_STROKE_WIDTH_ERASER : Constants.MIN_STROKE_WIDTH);
		}
		return BitmapUtil.dip2px(context, dip) * scale;
	}

	/**
	 * libGDX colour of an Android colour (0xAARRGGBB); the transparent colour is the eraser, Color.CLEAR.
	 */
	public static Color getGdxColor(int color) {
		// Any colour with alpha 0, whatever its RGB, becomes the eraser.
		if ((color >>> 24) == 0) {
			return Color.CLEAR;
		}
		// Example: 0xFF3366CC gives red 51/255 = 0.2, green 102/255 = 0.4, blue 204/255 = 0.8 and
		// alpha 1.
		return new Color(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f,
				(color & 0xff) / 255f, (color >>> 24) / 255f);
	}

	/**
	 * Android colour (0xAARRGGBB) of a libGDX colour.
	 */
	public static int getAndroidColor(Color color) {
		// Components are expected in 0..1; rounding gives back the bytes getGdxColor divided.
		// Alpha 255 shifted by 24 is a negative int, as opaque Android colours are.
		return Math.round(color.alpha * 255) << 24 | Math.round(color.red * 255) << 16
				| Math.round(color.green * 255) << 8 | Math.round(color.blue * 255);
	}

	/**
	 * Position of a pen colour in the colour list (black, red, blue); POS_CLEAR for any other.
	 */
	public static int getColorIndx(int color) {
		// Exact match only: the same colour with another alpha is POS_CLEAR.
		switch (color) {
		case Constants.BLACK:
			return Constants.POS_BLACK;
		case Constants.RED:
			return Constants.POS_RED;
		case Constants.BLUE:
			return Constants.POS_BLUE;
		default:
			return Constants.POS_CLEAR;
		}
	}

	/**
	 * Squared, so no square root is taken; compare it with a squared tolerance.
	 */
	public static float distSq(WBProtocol.WBCmdPoint p1, WBProtocol.WBCmdPoint p2) {
		float dx = p1.getX() - p2.getX();
		float dy = p1.getY() - p2.getY();
		return dx * dx + dy * dy;
	}

	/**
	 * Keeps the first point, every point farther than sqTolerance (a squared distance) from the
	 * last kept one, and the last point.
	 */
	public static void simplify(ArrayList<WBProtocol.WBCmdPoint> points, float sqTolerance, ArrayList<WBProtocol.WBCmdPoint> out) {
		out.clear();
		if (points.isEmpty()) {
			return;
		}
		// Example, sqTolerance 4: (0,0),(1,0),(3,0),(4,0) keeps (0,0); (1,0) is 1 away, dropped;
		// (3,0) is 9, kept; (4,0) is 1, dropped, but added back as the last point.
		WBProtocol.WBCmdPoint last = points.get(0);
		out.add(last);
		for (int i = 1; i < points.size(); i++) {
			WBProtocol.WBCmdPoint p = points.get(i);
			if (distSq(p, last) > sqTolerance) {
				out.add(p);
				last = p;
			}
		}
		// This compares identity: the last point is added only if it wasn't the last one kept, so
		// a single point comes out once.
		if (last != points.get(points.size() - 1)) {
			out.add(points.get(points.size() - 1));
		}
	}

	/**
	 * Cuts the corners of the line (Chaikin): each segment gives the points at a quarter and three
	 * quarters of its length; the ends are kept.
	 */
	public static void smooth(ArrayList<WBProtocol.WBCmdPoint> points, ArrayList<WBProtocol.WBCmdPoint> out) {
		out.clear();
		// A corner needs two segments, so shorter lines are copied unchanged.
		if (points.size() < 3) {
			out.addAll(points);
			return;
		}
		out.add(points.get(0));
		// n points give 2(n-1) cut points plus the two ends: 3 points become 6.
		for (int i = 0; i < points.size() - 1; i++) {
			WBProtocol.WBCmdPoint p0 = points.get(i);
			WBProtocol.WBCmdPoint p1 = points.get(i + 1);
			out.add(between(p0, p1, 0.25f));
			out.add(between(p0, p1, 0.75f));
		}
		out.add(points.get(points.size() - 1));
	}

	private static WBProtocol.WBCmdPoint between(WBProtocol.WBCmdPoint p0, WBProtocol.WBCmdPoint p1, float t) {
		// The timestamp is interpolated like x and y and truncated to int.
		return WBProtocol.WBCmdPoint.newBuilder()
				.setX(p0.getX() + (p1.getX() - p0.getX()) * t)
				.setY(p0.getY() + (p1.getY() - p0.getY()) * t)
				.setTimestamp((int) (p0.getTimestamp() + (p1.getTimestamp() - p0.getTimestamp()) * t))
				.build();
	}

	public static byte[] serializeMsg(Whiteboard.WBMessage msg) {
		return msg.toByteArray();
	}

	public static byte[] serializeHeader(Whiteboard.WBHeader header) {
		return header.toByteArray();
	}

	public static byte[] serializeMsg20(WBProtocol.WBCmd cmd) {
		return cmd.toByteArray();
	}

	/**
	 * The readers catch ClassNotFoundException along with IOException around these, so the
	 * unSerialize methods declare both.
	 */
	public static Whiteboard.WBMessage unSerializeMsg(byte[] data) throws IOException, ClassNotFoundException {
		return Whiteboard.WBMessage.parseFrom(data);
	}

	public static Whiteboard.WBHeader unSerializeHeader(byte[] data) throws IOException, ClassNotFoundException {
		return Whiteboard.WBHeader.parseFrom(data);
	}

	public static WBProtocol.WBCmd unSerializeMsg20(byte[] data) throws IOException, ClassNotFoundException {
		return WBProtocol.WBCmd.parseFrom(data);
	}
}
