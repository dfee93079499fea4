/*
 * Reports whole seconds since boot as text. Integer division drops the remainder, e.g. 125999 ms
 * gives "125".
 */
package device.signals;

import android.os.SystemClock;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ElapsedTimeParameter
extends Parameter {
    public ElapsedTimeParameter(ParameterType type) {
        super(type);
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        return String.valueOf(SystemClock.elapsedRealtime() / 1000L);
    }
}
