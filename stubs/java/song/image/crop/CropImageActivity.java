// Stand-in for an image-crop library (CropImageActivity): the crop screen's two static flags, which
// the app's screens read and reset (b, isCropped).
package song.image.crop;

import android.app.Activity;

public class CropImageActivity extends Activity {

    public static boolean b;

    public static boolean isCropped;
}
