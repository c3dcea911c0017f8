package com.evmera.education;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsazo.education.R;
import com.calsazo.education.ocr.crop.CropImageView;

/**
 * Crops a photo: loadImage copies it to the work file (imagePath) and shows it upright
 * (PrepareImageTask); OK hands the outlined part to the crop listener, cancel goes back (the photo
 * callback's onCancel, or closes the screen).
 */
public class CropImageFragment extends Fragment {

    /** The picture the user took or picked. */
    String sourcePath;
    /** The work copy that is shown and cropped; realimg.jpg when not given. */
    String imagePath;
    Bitmap bitmap;
    View imageView;
    /** The turn the work copy needs, from its EXIF: 1 a quarter clockwise (6), -1 anticlockwise (8), 2 a half (3), 0 none. */
    int orientation;
    /** Degrees the shown bitmap was turned from the file. */
    int rotation;
    private ImageCropCallback cropListener;
    private PhotoCallback photoCallback;
    private View confirmButton;

    public void setCropListener(ImageCropCallback listener) {
        cropListener = listener;
    }

    public void setPhotoCallback(PhotoCallback callback) {
        photoCallback = callback;
    }

    /** Ready for a new photo: nothing shown, nothing turned. */
    public void prepare() {
        bitmap = null;
        rotation = 0;
        orientation = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);
        imageView = view.findViewById(R.id.crop_image_view);
        final CropCallbackAdapter buttons = new CropCallbackAdapter(this);
        confirmButton = view.findViewById(R.id.crop_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons.onPositive();
            }
        });
        view.findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons.onNegative();
            }
        });
        confirmButton.setEnabled(bitmap != null);
        if (bitmap != null) {
            ((CropImageView) imageView).setBitmap(bitmap, true);
        }
        return view;
    }

    /** Shows the photo at path for cropping; it is prepared in the background. */
    public void loadImage(String path) {
        prepare();
        if (confirmButton != null) {
            confirmButton.setEnabled(false);
        }
        // The task takes the path as the String[] it reads its parameters as.
        new LoadImageTask(this).execute(new String[] { path });
    }

    /** On LoadImageTask's thread: the photo to prepare, then PrepareImageTask on the main thread. */
    void processImage(String path) {
        sourcePath = path;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PrepareImageTask(CropImageFragment.this).execute();
            }
        });
    }

    /** The work copy, decoded at most 2048 pixels a side. */
    Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The photo is shown: OK may be pressed. */
    void onImagePrepared() {
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
    }

    /** OK: the outlined part goes to the crop listener. */
    void confirmCrop() {
        if (bitmap == null) {
            return;
        }
        Rect rect = ((CropImageView) imageView).getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        if (photoCallback != null) {
            photoCallback.onSaved(imagePath);
        }
        cropListener.onImageCropped(cropped, imagePath, rect);
    }

    void cancelCrop() {
        if (photoCallback != null) {
            photoCallback.onCancel();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
