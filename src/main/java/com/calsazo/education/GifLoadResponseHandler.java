/*
 * Handles the HTTP download of a GIF for ShowGifActivity. On success the same bytes are used three
 * ways: decoded as an animated GifDrawable, decoded as a still Bitmap passed to the activity, and
 * kept raw in gifBytes for saving. On failure only a short toast is shown.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.calsazo.education.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 异步加载网络获取GIF图片
 */
final class GifLoadResponseHandler extends AsyncHttpResponseHandler {
    final ShowGifActivity activity;

    GifLoadResponseHandler(ShowGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
            byte[] responseBody) {
        // If the bytes cannot be decoded as a GIF, the stack trace is printed and the image view
        // later receives a null drawable, while the bitmap path below still runs.
        GifDrawable gdFromBytes = null;
        try {
            gdFromBytes = new GifDrawable(responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bmFromBytes = CommonUtils.bytesToBitmap(responseBody);
        // Stored before the view updates; SaveGifListener saves only when this field is not null.
        activity.gifBytes = responseBody;
        activity.onBitmapLoaded(bmFromBytes);
        activity.gifImageView.setVisibility(View.VISIBLE);
        activity.gifImageView.setImageDrawable(gdFromBytes);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        // The activity's fields and views are left untouched on failure.
        Toast.makeText(activity.getApplicationContext(),
                "加载网络图片出错", Toast.LENGTH_SHORT).show();
    }
}
