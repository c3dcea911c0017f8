/*
 * Shows one image: reads the file path from the intent's path extra, loads a bitmap from it with
 * ImageFiles.loadOriented and sets it on the layout's ScaleImageView.
 */
package me.nereo.imagechoose;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.evmera.education.camera.ImageFiles;
import me.nereo.imagechoose.view.ScaleImageView;

public class ShowActivity extends Activity {

    private ScaleImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        String path = getIntent().getStringExtra("path");
        imageView = (ScaleImageView) findViewById(R.id.imgView);
        Bitmap bitmap = ImageFiles.loadOriented(path);
        imageView.setImageBitmap(bitmap);
    }
}
