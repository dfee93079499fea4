// Stand-in for Huawei Mobile Services, which no registry serves: the location smoothing worker: its thread and the handler messages are posted to.
package com.huawei.location.sdm;

import android.os.Handler;
import android.os.HandlerThread;

public class Sdm {
    public Handler handler;
    public Thread workerThread;
    public HandlerThread handlerThread;
}
