/*
 * Holds the ServiceStateProbe for the Android 12 telephony callback path.
 */
package device.signals;

import androidx.annotation.RequiresApi;

@RequiresApi(31)
final class ProbeCallback {

    private final ServiceStateProbe probe;

    ProbeCallback(ServiceStateProbe probe) {
        this.probe = probe;
    }
}
