// Stand-in for Huawei Mobile Services, which no registry serves: the location SDK's log.
package com.huawei.location.lite.common.log;

import android.util.Log;

public final class LogLocation {
    public static void d() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
