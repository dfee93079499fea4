/*
 * PhoneStateListener for the pre-Android 12 path of ServiceStateProbe. On the first service-state
 * change it records the state and time on the probe, unregisters itself, and releases the latch
 * that queryServiceState is waiting on.
 */
package device.signals;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import java.util.concurrent.CountDownLatch;

public final class ServiceStateListener extends PhoneStateListener {

    public final ServiceStateProbe owner;

    public ServiceStateListener(ServiceStateProbe owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        // The state and time are stored before the latch is counted down, so the waiting thread
        // reads the new value when it wakes.
        owner.serviceState = serviceState;
        owner.lastStateTime = System.currentTimeMillis();
        owner.releaseListener();
        CountDownLatch stateLatch = owner.stateLatch;
        if (stateLatch != null) {
            stateLatch.countDown();
        }
    }
}
