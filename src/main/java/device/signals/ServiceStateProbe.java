/*
 * Returns the current ServiceState, waiting up to one second for the telephony service to report
 * it. queryServiceState reuses a state received less than a second ago; otherwise it registers a
 * listener on a dedicated HandlerThread and blocks on a one-shot latch. The listener, or the
 * timeout path, then calls releaseListener to unregister. Android 12+ uses TelephonyCallbacks, and
 * older versions use a ServiceStateListener. The state fields are written from the listener thread
 * and read by the caller.
 */
package device.signals;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A class that allows getting a {@link ServiceState} with waiting for it.
 */
public final class ServiceStateProbe {

    /** Required permissions to use {@link ServiceStateProbe} listener */
    public static final HashSet<Permission> PERMISSIONS =
            SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE, Permission.ACCESS_COARSE_LOCATION});
    public final Context context;
    public final TelephonyManager telephonyManager;
    public ServiceState serviceState;
    public long lastStateTime;

    public ServiceStateListener phoneStateListener;
    public HandlerThread listenerThread;
    public Handler callbackHandler;
    public boolean waitingForState;
    public CountDownLatch stateLatch;
    public TelephonyCallbacks.Footer listenerToken;

    public ServiceStateProbe(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    /** Makes a request for {@link TelephonyManager#listen(PhoneStateListener, int)} */
    @SuppressWarnings({"deprecation", "all"})
    public final ServiceState queryServiceState() {
        ServiceState serviceState = null;
        if (this.serviceState != null && lastStateTime + 1000 > System.currentTimeMillis()) {
            // the last received state is reused only while it is less than a second old
            serviceState = this.serviceState;
        }
        // With no SIM present and no fresh cached state, no listener is registered and null is
        // returned.
        if (serviceState == null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            stateLatch = new CountDownLatch(1);
            synchronized (this) {
                waitingForState = true;
                listenerThread = new HandlerThread("PhoneStateListener");
                listenerThread.start();
                callbackHandler = new Handler(listenerThread.getLooper());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The callback executor is callbackHandler::post, so callbacks run on the
                    // listener thread.
                    listenerToken = TelephonyCallbacks.registerListener(telephonyManager, callbackHandler::post, new ProbeCallback(this));
                } else {
                    // The legacy listener is created on the handler thread, which becomes the
                    // thread its callbacks are delivered on.
                    callbackHandler.post(() -> {
                        phoneStateListener = new ServiceStateListener(this);
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
                    });
                }
            }
            try {
                // If no state arrives within one second, the wait ends anyway, and serviceState
                // keeps any value received earlier or stays null.
                stateLatch.await(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // ignored
            }
            // Calling this after the listener already released itself does nothing, because
            // waitingForState is already false.
            releaseListener();
            serviceState = this.serviceState;
        }
        return serviceState;
    }

    /** Removes listener after required data is already obtained */
    @SuppressWarnings({"deprecation", "all"})
    public final synchronized void releaseListener() {
        // The waitingForState flag makes release happen once per registration, even when both the
        // listener and the timeout path call it.
        if (waitingForState) {
            waitingForState = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TelephonyCallbacks.unregisterListener(telephonyManager, listenerToken);
                listenerToken = null;
            } else {
                // Unregistering is posted to the same handler as registration, so it runs after
                // the listener has been attached; the thread is then quit safely.
                callbackHandler.post(() -> {
                    if (phoneStateListener != null) {
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                        phoneStateListener = null;
                    }
                    listenerThread.quitSafely();
                });
            }
        }
    }
}
