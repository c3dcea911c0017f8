// Stand-in for android-upload-service (UploadService): a plain Service. Its callers start it with
// only image ids (no server URL or file), which is not enough to upload anything.
package com.alexbbb.uploadservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
