/*
 * A process-wide singleton that serves bitmaps by path from a memory cache. On a miss it queues a
 * request and decodes it on a three-thread pool. dispatch submits the newest pending requests to
 * idle threads, each as a DecodeTask paired with a LoadHandler. That handler later removes the
 * finished request, dispatches again or clears the loading flag, and delivers the bitmap.
 */
package com.daltarix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoader {
	
	/**
	 * Set from the first non-null context given to getInstance. The application context is kept
	 * rather than the caller's.
	 */
	static Context appContext = null;
	
	private static ImageLoader sInstance = new ImageLoader();
	
	/*缓存BITMAP的LRUCACHE */
	LruCache<String, Bitmap>	memoryCache = null;

	private ThreadPoolExecutor	executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
	
	/* 待处理的图片请求队列  */
	ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();
	
	/* 正在处理的图片请求队列  */
	ArrayList<ImageRequest> runningRequests = new ArrayList<ImageRequest>();
	
	/**
	 * Set by dispatch and cleared by LoadHandler once nothing is pending. While it is true,
	 * further dispatching comes only from LoadHandler.
	 */
	boolean loading = false;

	private ImageLoader(){
		// maxMemory is in bytes, so this gives kilobytes, the unit BitmapCache.sizeOf uses. For
		// example, a 256 MB heap gives a 65536 KB cache.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 使用最大可用内存值的1/4作为缓存的大小
		int cacheSize = maxMemory / 4;
		memoryCache = new BitmapCache(this, cacheSize);
	}
	
	public static ImageLoader getInstance(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
		return sInstance;
	}

	/**
	 * 加载图片
	 * @param path 图片路径
	 * @param callback 解码完成后的回调
	 * @return 已缓存的图片，未缓存时返回null
	 */
	public final Bitmap load(String path, ImageCallback callback) {
		Bitmap bitmap = getCached(path);
		if(bitmap == null){//未加载成功
			ImageRequest request = new ImageRequest(path, callback);
			if(!TextUtils.isEmpty(request.getPath())){
				synchronized (pendingRequests) {
					// equals compares only paths, so this drops an earlier request for the same
					// path. Appending puts the new request at the end, where dispatch takes from
					// first.
					pendingRequests.remove(request);	// 需要先从数组中删除，然后再添加到数组中。
					pendingRequests.add(request);
				}
				if (!loading) {
					dispatch();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 启动图片处理线程
	 */
	final void dispatch() {
		loading = true;
		if (executor.getActiveCount() < executor.getCorePoolSize()) {
			// 处理池内还有空闲线程
			int count = executor.getCorePoolSize() - executor.getActiveCount();
			synchronized (pendingRequests) {
				// Submitted requests stay in pendingRequests; LoadHandler removes each one when
				// its decode finishes.
				if (pendingRequests.size() < count) {
					for (ImageRequest request : pendingRequests) {
						executeRequest(request);
					}
				} else {
					// Example: 3 core threads with 1 active gives count 2, and with 5 pending the
					// loop submits indices 4 and 3, the two newest.
					int from = pendingRequests.size() - 1;
					int to = pendingRequests.size() - count;
					for (int i = from; i >= to; i--) {
						final ImageRequest request = pendingRequests.get(i);
						executeRequest(request);
					}
				}
			}
		}
	}

	/**
	 * 执行图片请求处理
	 * @param request
	 */
	private void executeRequest(final ImageRequest request) {
		synchronized (runningRequests) {
			if (runningRequests.contains(request)) {
				return;
			}
		}
		// The handler is created on the thread that called load or is handling a message, so
		// results come back to that thread's looper.
		final LoadHandler handler = new LoadHandler(this, request);
		executor.execute(new DecodeTask(this, request, handler));
	}

	/**
	 * get cached bitmap by path, if have not cache ,return null
	 * 
	 * @param path
	 * @return
	 */
	Bitmap getCached(String path){
		synchronized (memoryCache) {
			Bitmap bitmap = memoryCache.get(path);
			if(bitmap != null){
				memoryCache.remove(path);
				memoryCache.put(path, bitmap);//为什么不在get的时候做，而在这里做
			}
			return bitmap;	
		}
	}
	
	/**
	 * decode sampled bitmap from path
	 * 
	 * @param path
	 *            path
	 * @param reqWidth
	 *            width of the bitmap want to get
	 * @param reqHeight
	 *            height of the bitmap want to get
	 * @return a bitmap fit the size or null
	 */
	static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight){
		Bitmap bitmap = null;
		File file = new File(path);
		// A missing file, or an exception while decoding, leaves the result null.
		if(file.exists()){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;// 设置成了true,不占用内存，只获取bitmap宽高
			BitmapFactory.decodeFile(path, options);// 读取图片长款
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			// 在计算结果上再加大采样比例，进一步压缩
			options.inSampleSize = options.inSampleSize + ((options.inSampleSize)/2 + 2);
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}

	/**
	 * 计算图片采样比例
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 原始图片的宽高
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: a 4000x3000 image with a 1080x1920 target gives ratios round(3000/1920)=2 and
		// round(4000/1080)=4, so 2 is picked. Then 12,000,000/4 = 3,000,000 is within the
		// 4,147,200 cap, so 2 is returned.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// 希望保证图片是一定要大于等于目标的宽和高。
			float totalPixels = width * height;
			// 最终压缩的目标尺寸的两倍
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			// Raises the divisor one step at a time until the sampled pixel count fits within
			// twice the target area.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;// 这边为什么不是乘2操作
			}
		}
		return inSampleSize;
	}
}
