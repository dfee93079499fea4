/*
 * Wraps registering and unregistering a telephony callback that records service state changes.
 * Footer hands each new ServiceState and its arrival time to the probe held by the listener,
 * releases the listener, then counts down the probe's latch so a waiting thread can continue.
 */
package device.signals;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.media3.exoplayer.audio.AudioTrackAudioOutput$StreamEventCallbackV29$$ExternalSyntheticLambda0;

import java.util.concurrent.CountDownLatch;

public interface TelephonyCallbacks {
    static final class Footer extends ServiceStateCallback implements TelephonyCallbacks {

        public final ServiceStateListener listener;

        public Footer(ServiceStateListener serviceStateListener) {
            this.listener = serviceStateListener;
        }

        public final void onServiceStateChanged(ServiceState serviceState) {
            ServiceStateProbe probe = this.listener.probe;
            probe.serviceState = serviceState;
            // The state and its time are written before the latch is counted down, so a thread
            // woken by the latch sees both values.
            probe.lastStateTime = System.currentTimeMillis();
            probe.releaseListener();
            CountDownLatch countDownLatch = probe.stateLatch;
            // A null latch is skipped, and then only the fields are updated.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }
    /**
     * The given executor runs the callback; the returned Footer must be kept and passed to
     * unregisterListener to remove it.
     */
    static Footer registerListener(TelephonyManager manager, AudioTrackAudioOutput$StreamEventCallbackV29$$ExternalSyntheticLambda0 executor, ServiceStateListener listener) {
        Footer footer = new Footer(listener);
        manager.registerTelephonyCallback(executor, footer);
        return footer;
    }

    static void unregisterListener(TelephonyManager manager, Footer callback) {
        // A null callback is ignored, so this can be called even if no registration took place.
        if (callback != null) {
            manager.unregisterTelephonyCallback(callback);
        }
    }
}
