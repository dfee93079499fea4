/*
 * Shuts down location processing. If the Sdm worker thread is alive, message 2 carrying the
 * dispatcher is posted to the Sdm handler. The handler thread is then quit and the dispatcher
 * cleared, so a repeated stop returns early at the null check.
 */
package com.huawei.location.gnss.sdm;

import android.os.Handler;

import com.huawei.location.lite.common.log.LogLocation;
import com.huawei.location.sdm.Sdm;

public final class SdmWrapper {
    public Sdm sdm;
    public LocationChangeDispatcher dispatcher;

    public final void stop() {
        LocationChangeDispatcher locationChangeDispatcher = this.dispatcher;
        if (locationChangeDispatcher == null) {
            LogLocation.i("SdmWrapper", "no need stop");
            return;
        }
        Sdm sdm2 = this.sdm;
        if (sdm2 == null) {
            LogLocation.e("SdmWrapper", "no sdm to stop");
            return;
        }
        if (sdm2.handler != null) {
            Thread thread = sdm2.workerThread;
            if (thread != null && thread.isAlive()) {
                Handler handler = sdm2.handler;
                handler.obtainMessage(2, locationChangeDispatcher).sendToTarget();
            }
        }
        // quitSafely still runs messages that are already due, including the one just posted,
        // before the looper exits.
        sdm2.handlerThread.quitSafely();
        sdm2.handlerThread = null;
        this.dispatcher = null;
        LogLocation.i("SdmWrapper", "sdm stop success");
    }
}
