package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import apiserver.ApiServerRule;

/** The picture tools the screens hand pictures to: the QR scan of an album picture, and the crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Rule
    public final Screens screens = new Screens();

    /**
     * Writes the bitmap as a lossless PNG into the app's cache folder; a second call with the same
     * name overwrites the file.
     */
    static File picture(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** A teacher's QR code picked from the album opens that teacher's page. */
    @Test
    public void aQrCodeFromTheAlbumOpensTheTeacher() throws Exception {
        // The bitmap below copies this matrix pixel for pixel, so both are 200 by 200 and every
        // pixel of the picture is set.
        BitMatrix code = new QRCodeWriter().encode("http://www.learning.example/teacher?teacherId=t42", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules are drawn black on white, the contrast the scan reads from the album
                // picture.
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A PNG keeps the modules' edges exact; a lossy format could blur them.
        File file = picture(bitmap, "qr.png");
        QRCodeActivity scan = screens.launch(QRCodeActivity.class);
        scan.rightTv.performClick();
        // The right title button asks for an album pick, started for a result; its intent is the
        // one the result must answer.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album hands back a file Uri of the written picture, as a pick returns its data.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Activity teacher = screens.next();
        assertEquals(TeacherDetailNewActivity.class, teacher.getClass());
        // The teacherId in the code's query string reaches the teacher screen as its "teacher_id"
        // extra.
        assertEquals("t42", teacher.getIntent().getStringExtra("teacher_id"));
    }

    /** A photo taken for a new post is cropped into its file; its preview deletes it again. */
    @Test
    public void aPhotoForAPostIsCroppedAndItsPreviewDeletesIt() throws Exception {
        final NewPostActivity post = screens.launch(NewPostActivity.class,
                new Intent().putExtra("tag_id", "1").putStringArrayListExtra("imgpath", new ArrayList<String>()));
        GridView grid = (GridView) post.findViewById(R.id.imageGrid);
        shadowOf(grid).performItemClick(0);
        shadowOf(post).getNextStartedActivity();
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        // The camera is told where to write through its "output" extra; the test writes the photo
        // there itself, making the folder first.
        File photo = new File(((Uri) camera.getParcelableExtra("output")).getPath());
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        // A 120 by 80 photo, whose crop is checked below to be 80 by 80.
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The data is null: the photo is in the output file, not in the result.
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);

        Activity crop = screens.next();
        clickButton(crop.getWindow().getDecorView());
        // The crop screen must have closed and handed its file back before the post shows one
        // picture.
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return screens.top() == post && post.imagePaths.size() == 1;
            }
        });
        Bitmap cropped = BitmapFactory.decodeFile(post.imagePaths.get(0));
        assertEquals(80, cropped.getWidth());
        assertEquals(80, cropped.getHeight());

        // Position 0 now holds the cropped photo, so the tap opens its preview.
        shadowOf(grid).performItemClick(0);
        Activity preview = screens.next();
        assertEquals(PreviewPictureActivity.class, preview.getClass());
        preview.findViewById(R.id.bigImage_left).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return screens.top() == post && post.imagePaths.isEmpty();
            }
        });
    }

    /** Taps the crop screen's one button. */
    static boolean clickButton(View view) {
        // Depth first, in child order: the first Button found is clicked, and true comes back only
        // if its click ran a listener.
        if (view instanceof android.widget.Button) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
