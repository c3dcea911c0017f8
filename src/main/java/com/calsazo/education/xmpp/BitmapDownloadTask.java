/*
 * Downloads an image on a background thread and returns it, together with the notification details
 * captured at construction, to PushService so it can issue a notification. doInBackground fetches
 * the URL passed to execute. onPostExecute then runs on the main thread and passes the resulting
 * bitmap, which may be null, to issueNotificationWrapper.
 */
package com.calsazo.education.xmpp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class BitmapDownloadTask extends AsyncTask {

	final PushService service;
	final String imageUrl;
	final String fromJid;
	final String body;
	final String title;
	final String subtitle;
	final int kind;

	BitmapDownloadTask(PushService service, String imageUrl, String fromJid, String body, String title, String subtitle, int kind) {

		this.service = service;
		this.imageUrl = imageUrl;
		this.fromJid = fromJid;
		this.body = body;
		this.title = title;
		this.subtitle = subtitle;
		this.kind = kind;

	}

	@Override
	protected final Object doInBackground(Object[] urls) {
		// The URL fetched is the first element of the execute arguments, not the stored imageUrl.
		// The stored imageUrl is only forwarded to the notification, and the cast requires the
		// arguments to arrive as a String array.
		return downloadBitmap((String[]) urls);
	}

	@Override
	protected final void onPostExecute(Object res) {
		Bitmap bitmap = (Bitmap) res;
		super.onPostExecute(bitmap);
		// The bitmap is null whenever the download failed or returned a non-200 status. It is
		// forwarded anyway, so a notification is still issued without the image.
		service.issueNotificationWrapper(imageUrl, fromJid, body, title, subtitle, kind, bitmap);
	}

	private static Bitmap downloadBitmap(String... urls) {
		Bitmap bitmap = null;
		URL url;
		try {
			url = new URL(urls[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// The connect timeout is 6000 ms; no read timeout is set here.
			connection.setConnectTimeout(6000);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.connect();
			// Only status 200 is decoded. decodeStream also yields null when the bytes are not a
			// decodable image.
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
