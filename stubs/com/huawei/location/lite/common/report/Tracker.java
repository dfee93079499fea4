// Stand-in for Huawei Mobile Services, which no registry serves: the location SDK's event reporter; it keeps nothing.
package com.huawei.location.lite.common.report;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public final Handler reportHandler = new Handler(Looper.getMainLooper());

    public static Tracker getInstance() {
        return INSTANCE;
    }
}
