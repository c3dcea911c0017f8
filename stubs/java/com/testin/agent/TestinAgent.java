// Stand-in for the Testin crash-report SDK (an outside service that cannot be reached here): it keeps
// the key and channel it is given and logs them; no report is sent.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
    private static boolean localDebug;

    public static void init(Context context, String appKey, String channel) {
        if (localDebug) {
            Log.d("TestinAgent", "init " + appKey + " channel " + channel);
        }
    }

    public static void setLocalDebug(boolean debug) {
        localDebug = debug;
    }
}
