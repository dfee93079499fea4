/*
 * Reports the number of active SIMs as a string. It takes a stored count from the cache when one
 * comes back; otherwise it counts through SimUtils and stores the result.
 */
package device.signals;

import android.telephony.TelephonyManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SimCardParameter
extends Parameter
implements SensorValueSource<String> {
    public final ParamCache provider;
    public final TelephonyManager telephonyManager;

    public SimCardParameter(ParamCache paramCache, TelephonyManager telephonyManager) {
        super(ParameterType.SimCard);
        this.provider = paramCache;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final ParamCache getProvider() {
        return this.provider;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        TelephonyManager telephonyManager = this.telephonyManager;
        if (telephonyManager != null) {
            // A null means no stored count is usable, so the count is taken afresh, e.g. two
            // active SIMs give "2".
            String string2 = this.getCachedValue(5000L);
            if (string2 == null) {
                string2 = String.valueOf(SimUtils.countActiveSims(telephonyManager));
                this.storeValue(string2);
            }
            return string2;
        }
        // Without a TelephonyManager, fail throws, so the return below is not reached.
        ParameterErrors.fail("Telephony not supported by the hardware.");
        return null;
    }
}
