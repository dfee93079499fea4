/*
 * Reads the SIM subscriber ID from the TelephonyManager and returns it unchanged. It reports
 * READ_PHONE_STATE as the permission it needs, 28 from getMinApiLevel, and the Context it was
 * given.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SimSubscriberIdParameter
extends Parameter
implements ActivityHolder,
ContextProvider {
    public final Context context;
    public final TelephonyManager telephonyManager;

    public SimSubscriberIdParameter(Context context, TelephonyManager telephonyManager) {
        super(ParameterType.SIM_ID);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        TelephonyManager telephonyManager = this.telephonyManager;
        // A missing TelephonyManager and a null subscriber ID each throw CollectionException2 with
        // a short message, so a null is never returned.
        if (telephonyManager == null) {
            throw new CollectionException2("tel == null");
        }
        String string2 = telephonyManager.getSubscriberId();
        if (string2 == null) {
            throw new CollectionException2("subscriberId == null");
        }
        return string2;
    }

    @Override
    public final int getMinApiLevel() {
        return 28;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final HashSet getActivities() {
        // The set holds only READ_PHONE_STATE, built from a one-element array through
        // SetUtils.setOf.
        return SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});
    }
}
