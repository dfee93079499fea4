// Stand-in for Huawei Mobile Services, which no registry serves: the location SDK's log.
package com.huawei.hms.support.api.location.common;

import android.util.Log;

public final class HMSLocationLog {
    public static void i(String tag, String tid, String message) {
        Log.i(tag, tid + " " + message);
    }

    public static void e(String tag, String tid, String message) {
        Log.e(tag, tid + " " + message);
    }
}
