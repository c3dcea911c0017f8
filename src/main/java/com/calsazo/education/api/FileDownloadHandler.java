/*
 * Saves a downloaded response body as a file on external storage and notifies the owning
 * AnswerRepository's listener. The target path is external storage, then eduWB, then folderName,
 * then fileName. Missing directories are created, and an existing file is overwritten. A write
 * error reports the exception text through onFailure, and an HTTP error reports the Throwable's
 * text.
 */
package com.calsazo.education.api;

import android.os.Environment;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

final class FileDownloadHandler extends AsyncHttpResponseHandler {
	final AnswerRepository owner;
    /**
     * Subfolder below eduWB. It may contain separators, because mkdirs creates each missing level.
     */
    final String folderName;
    final String fileName;

	FileDownloadHandler(AnswerRepository qr, String folder, String fileNameParm) {
		this.owner = qr;
        this.folderName = folder;
        this.fileName = fileNameParm;
	}

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        //1，建立文件夹
        if (!new File(Environment.getExternalStorageDirectory() + File.separator + "eduWB" + File.separator + folderName).exists()) {
            // mkdirs creates every missing parent, so a nested folderName such as "a/b" works; its
            // boolean result is not checked.
            new File(Environment.getExternalStorageDirectory() + File.separator + "eduWB" + File.separator + folderName).mkdirs();
        }

        //2，建立文件
        File iconFile = new File(Environment.getExternalStorageDirectory() + File.separator + "eduWB" + File.separator + folderName + File.separator + fileName);
        if (!iconFile.exists()) {
            try {
                // An IOException here is only printed; the FileOutputStream below then opens the
                // path itself, or throws into the catch that reports failure.
                iconFile.createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        //3，写入文件
        try {
            // The stream truncates the file; if write throws, close is skipped and failure is
            // reported.
            FileOutputStream fos = new FileOutputStream(iconFile);
            fos.write(bytes);
            fos.close();
            Logger.logError("下载中", "下载了一个");
            // Success carries no payload: the listener receives null and must already know the
            // path it asked for.
            owner.listener.onSuccess(null);

        } catch (IOException e) {
            e.printStackTrace();
            if (owner.listener != null) {
                owner.listener.onFailure(e.toString());
            }
        }
    }


    @Override
    public final void onFailure(int status, Header[] headers, final byte[] responseBody,
                                Throwable error) {
        if (owner.listener != null) {
            // The listener receives the Throwable's toString text, not the response body.
            owner.listener.onFailure(error.toString());
        }
    }
}
