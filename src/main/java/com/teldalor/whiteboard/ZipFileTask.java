/*
 * Zips the recording artifacts in the background and returns the result to the caller of
 * WhiteBoardActivity. The audio, image, screenshot and whiteboard files that exist are packed into
 * one archive. The activity is then finished with RESULT_OK and the archive path, version and
 * duration, or with RESULT_CANCELED if zipping threw.
 */
package com.teldalor.whiteboard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.melravan.utils.Utils;
import com.melravan.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;

public final class ZipFileTask extends AsyncTask<Object, Object, Object>{

	final DrawFragment fragment;
	
	public ZipFileTask(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	/**
	 * Missing source files are skipped, not treated as errors. If none exist, an archive is still
	 * built from an empty list.
	 */
	private static String buildZipFile(){
		String zipFile = Utils.getZipFilePath("wb.zip");
		String mp3 = Utils.getMp3FilePath();
		String bitmaps = Utils.getQimgFilePath();
		String texts = Utils.getScreenShotFilePath();
		String wbtxt = Utils.getWBFilePath();
		File mp3f = new File(mp3);
		File bitmapsf = new File(bitmaps);
		File textsf = new File(texts);
		File wbtxtf = new File(wbtxt);
		ArrayList<File> srcFiles = new ArrayList<File>();
		if(mp3f.exists())
			srcFiles.add(mp3f);
		if(bitmapsf.exists())
			srcFiles.add(bitmapsf);
		if(textsf.exists())
			srcFiles.add(textsf);
		if(wbtxtf.exists())
			srcFiles.add(wbtxtf);
		// Failures are logged and yield null, which onPostExecute reports as a cancelled result.
		try {
			File zipF = new File(zipFile);
			// createNewFile returns false instead of failing when the file exists, so an existing
			// archive does not abort the task.
			zipF.createNewFile();
			ZipUtils.zipFiles(srcFiles, zipF);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return zipFile;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Runs on a worker thread; onPreExecute and onPostExecute run on the UI thread before and
		// after it.
		return buildZipFile();
	}

	@Override
	protected void onPreExecute() {
		// A long toast appears before the background work starts.
		Toast.makeText(fragment.getActivity(), "压缩文件中，请稍后..", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result == null) {
			Activity host = fragment.getActivity();
			host.setResult(Activity.RESULT_CANCELED);
			host.finish();
			return;
		}
		Toast.makeText(fragment.getActivity(), "压缩完毕", Toast.LENGTH_LONG).show();
		// The path is rebuilt the same way as in buildZipFile.
		String zipfile = Utils.getZipFilePath("wb.zip");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		WhiteBoardActivity activity = (WhiteBoardActivity) fragment.getActivity();
		bundle.putString("zipfile", zipfile);
		bundle.putString("wbVersion", "1");
		// Duration comes from the fragment's audioDuration at the time the task finishes.
		bundle.putLong("duration", fragment.audioDuration);
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		// The result is set before finish, so the caller receives the extras.
		activity.finish();
	}

}
