// Stand-in for aSmack (SmackAndroid, its init helper): init(context) loads Smack 4.0's configuration
// (the served smack jars) and returns the one helper; onDestroy() releases it.
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    private static SmackAndroid instance;

    private SmackAndroid() {
    }

    public static synchronized SmackAndroid init(Context context) {
        if (instance == null) {
            SmackConfiguration.getVersion();
            instance = new SmackAndroid();
        }
        return instance;
    }

    public void onDestroy() {
        synchronized (SmackAndroid.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
