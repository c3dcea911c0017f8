// Stand-in for the phone's camera (a device, not rebuilt): a Robolectric shadow of android.hardware.Camera
// with one back camera that focuses at once, and whose takePicture hands the app the bytes of the image
// file that the system property camera.picture names (an empty picture when none is named). Tests and the
// start load it (src/test/resources/robolectric.properties).
package cameradevice;

import android.hardware.Camera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 0;
    }

    @Override
    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, camera);
    }

    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] picture = new byte[0];
        String file = System.getProperty("camera.picture");
        if (file != null) {
            try {
                picture = Files.readAllBytes(Paths.get(file));
            } catch (IOException e) {
                throw new IllegalStateException("camera.picture cannot be read: " + file, e);
            }
        }
        // Callbacks run before takePicture returns and raw is never called, unlike the real
        // camera, which delivers them later.
        stopPreview();
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
