/*
 * Helpers for decoding, downscaling, saving and showing bitmaps, plus screen-density and
 * screen-size queries. The decode helpers work in two passes. The first decode sets
 * inJustDecodeBounds so that only outWidth and outHeight are filled in. Then inSampleSize is set,
 * often by computeSampleSize. The second pass decodes the pixels at that reduced size. Two static
 * fields lazily hold one shared Universal Image Loader instance and one set of display options,
 * built on first request and reused after that. The file writers compress to JPEG at quality 90
 * into a byte buffer, write the bytes out, and report failures only by printing.
 */
package com.melravan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	/**
	 * Stays null until the first getImageLoaderInstance call, then is returned on every later
	 * call.
	 */
	private static  ImageLoader imageLoader=null;
	 /**
	  * Built on the first getImageLoaderInstance-independent call to getImageOptions and then
	  * shared by all callers.
	  */
	 private static DisplayImageOptions options=null;
    // ----------------------------------------------------------------------
    // |                             面向开发者的方法                            |
    // ----------------------------------------------------------------------

    /**
     * 在从文件中读取图片时, 指定合适的Sample Size，避免OOM
     *
     * @param options 待计算的BitmapFactory.Options, 已经填写了options.outWidth和options.outHeight，不可为null
     * @param minSideLength   指定各边的长或宽的最小值，传入-1表示不关心
     * @param maxNumOfPixels  指定取样后的总像素值(width*height)，传入-1表示不关心
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, long maxNumOfPixels) {
        // The raw factor is rounded up: at 8 or below to the next power of two, above 8 to the
        // next multiple of 8. For example, 3 goes 1→2→4 and gives 4, while 10 gives 16.
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Adding 7 before the integer division rounds up rather than down: (10+7)/8*8 = 2*8 =
            // 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * @param options 待计算的BitmapFactory.Options, 已经填写了options.outWidth和options.outHeight，不可为null
     * @param minSideLength   指定各边的长或宽的最小值，传入-1表示不关心
     * @param maxNumOfPixels  指定取样后的总像素值(width*height)，传入-1表示不关心
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, long maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // This is the smallest factor that keeps the sampled pixel count within maxNumOfPixels.
        // For a 4000x3000 image and 1024*1024, sqrt(12000000/1048576) ≈ 3.38, which rounds up to
        // 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // This is the largest factor that keeps both sides at or above minSideLength, capped at
        // 128 when the minimum is not given. For 4000x3000 and 1024, min(floor(3.9), floor(2.9)) =
        // 2.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // In the 4000x3000 example, upperBound 2 < lowerBound 4, so 4 wins and the pixel limit
        // takes priority over the minimum side.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // When both limits are given and they overlap, upperBound is returned, which is the
        // coarsest sampling that still respects the minimum side.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static float dip2px(Context context, float dip) {
        // 自行换算
        final float scale = context.getResources().getDisplayMetrics().density;
        // The result is an unrounded float: 10 dip at density 2.0 gives 20.0 px.
        return dip * scale;
    }

    public static float px2dip(Context context, float px) {
        // 自行换算
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the inverse of dip2px: 20 px at density 2.0 gives 10.0 dip.
        return (px / scale);
    }

    public static Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

	/**
	 * 根据uri路径,加载imageview的图片
     */
    public static void setImageWithUri(ImageView imageView,String uri,int minSizeLen,long maxNumPixel){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // This is the bounds-only pass, which fills outWidth and outHeight without allocating
        // pixels, for computeSampleSize to read.
        BitmapFactory.decodeFile(uri,opts);
        opts.inSampleSize = computeSampleSize(opts,minSizeLen,maxNumPixel);
        opts.inJustDecodeBounds = false;
        try {
            Bitmap b = BitmapFactory.decodeFile(uri, opts);
            imageView.setImageBitmap(b);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
	public static void setImageInSampleSize(ImageView imageView,String uri,int insampleSize){
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(uri,opts);
        // The sample size is used as given by the caller, with no check against the image bounds.
        opts.inSampleSize = insampleSize;
		opts.inJustDecodeBounds = false;
		try {
			Bitmap b=BitmapFactory.decodeFile(uri, opts);
			imageView.setImageBitmap(b);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据路径加载图片
	 */
	public static Bitmap getDiskBitmap(String url){
		Bitmap bmp=null;
		try{
			File file=new File(url);
			// Returns null when the file is absent or cannot be decoded. Any exception is
			// swallowed the same way.
			if(file.exists()){
				bmp=BitmapFactory.decodeFile(url);
			}
		} catch (Exception e){
		}
		return bmp;
	}
	
	/**
	 * 加载默认配置的ImageLoader
     */
	public static ImageLoader getImageLoaderInstance(Context context){
		if(imageLoader ==null){
			// The disk cache lives in the app cache directory found by StorageUtils. Memory holds
			// one size per image because multiple sizes are denied.
			File cacheDir = StorageUtils.getCacheDirectory(context);
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.writeDebugLogs()
					.memoryCache(new LruMemoryCache(2097152))
					.denyCacheImageMultipleSizesInMemory()
					.diskCache(new UnlimitedDiskCache(cacheDir))
					.diskCacheSize(52428800)
					.writeDebugLogs().build();
			// ImageLoader.getInstance() is the library's own singleton. This method initialises it
			// only on its first call, while the static field is still null.
			ImageLoader.getInstance().init(config);
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
	}
	public static DisplayImageOptions getImageOptions(){
		if (options ==null){
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();
		}
		return options;
	}
	public static Bitmap getSmallBitmap(String fileName) {
		ByteArrayOutputStream bos = null;
		Bitmap img=null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, opts);
			// size is the shorter side and decides whether any downscaling happens.
			int width = opts.outWidth, height = opts.outHeight, size = width > height ? height : width;
			// Only images whose shorter side exceeds 1024 are subsampled. A 4000x3000 photo gets
			// factor 4 and decodes to 1000x750.
			if (size > 1024){
				opts.inSampleSize =  BitmapUtil.computeSampleSize(opts,1024,1024*1024);
			}else{
                opts.inSampleSize =  1;
            }
			opts.inJustDecodeBounds = false;
			img=BitmapFactory.decodeFile(fileName, opts);
			// An undecodable file returns null and leaves the file on disk untouched.
			if (img == null)
				return null;
			bos = new ByteArrayOutputStream();
			FileOutputStream fos = null;
			// The source file is replaced in place by the re-encoded JPEG. The returned bitmap is
			// the sampled one.
			fos = new FileOutputStream(new File(fileName));
			img.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			fos.write(bos.toByteArray());
			fos.close();
		} catch (Exception e) {
			System.out.println("error");
		}
		finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return img;
	}

	/**
	 * Uses the same sampling and encoding as getSmallBitmap, but writes to targetPath, leaves the
	 * source as it is, and returns nothing.
	 */
	public static void getResizeBitmap(String fileName,String targetPath) {
		ByteArrayOutputStream bos = null;
		Bitmap img=null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, opts);
			int width = opts.outWidth, height = opts.outHeight, size = width > height ? height : width;
			if (size > 1024){
				opts.inSampleSize =  BitmapUtil.computeSampleSize(opts,1024,1024*1024);
			}else{
				opts.inSampleSize =  1;
			}
			opts.inJustDecodeBounds = false;
			img=BitmapFactory.decodeFile(fileName, opts);
			if (img == null)
				return;
			bos = new ByteArrayOutputStream();
			FileOutputStream fos = null;
			fos = new FileOutputStream(new File(targetPath));
            img.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            fos.write(bos.toByteArray());
			fos.close();
		} catch (Exception e) {
			System.out.println("error");
		}
		finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ;
	}
	public static boolean saveBitmapToFileSystem(String fileName,Bitmap bitmap) {
		ByteArrayOutputStream bos = null;

		boolean ret=false;
		try {
			// Returns false without creating a file when the name or bitmap is null, or when the
			// bitmap is recycled.
			if (fileName==null||bitmap==null||bitmap.isRecycled()){
				return ret;
			}
			bos = new ByteArrayOutputStream();
			FileOutputStream fos = null;
			fos = new FileOutputStream(new File(fileName));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			fos.write(bos.toByteArray());
			fos.close();
			// Set only after the bytes are written and the stream is closed. Any exception before
			// this leaves the result false.
			ret=true;
		} catch (Exception e) {
			System.out.println("error");
		}
		finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return ret;
	}
    
	/**
	 * 通过WindowManager获取
	 */
	public static int[] getScreenParams(Context context) {
		WindowManager mWManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int [] ret=new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		mWManager.getDefaultDisplay().getMetrics(metrics);
		// Index 0 holds the width and index 1 the height, in pixels, from the default display's
		// metrics.
		ret[0]=metrics.widthPixels;
		ret[1]=metrics.heightPixels;
		return ret;
	}
	public static int[] getBitmapRectByScreen(Context context,String filePath){
		int [] screenParam =getScreenParams(context);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int width = opts.outWidth, height = opts.outHeight;
		int [] ret=new int[2];
		// The target box is half the screen width, with the height scaled to keep the image's
		// aspect ratio. On a 1080-wide screen, a 4000x3000 image gives {540, 1080*3000/8000 =
		// 405}.
		ret[0]=screenParam[0]/2;
		// A zero width leaves the height at 0 instead of dividing by zero.
		if (width!=0)
		ret[1]=screenParam[0]*height/(width*2);
		return ret;
	}
	/**
	 * 通过R.drawable获取图片
	 */
	public static Bitmap getBitmapFromResources(Context context,int imagePath){
		Resources res =context.getResources();
		// imagePath is a resource id, such as an R.drawable value, not a file path.
		Bitmap bmp=BitmapFactory.decodeResource(res, imagePath);
		return bmp;
	}

	public static float getDensity(Context context) {
		float density=context.getResources().getDisplayMetrics().density;
		return density;
	}
}
