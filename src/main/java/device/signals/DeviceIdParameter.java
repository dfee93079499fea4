package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeviceIdParameter extends Parameter implements ActivityHolder, ContextProvider {

    public final Context context;
    public final TelephonyManager telephonyManager;

    public DeviceIdParameter(Context context, TelephonyManager telephonyManager) {
        super(ParameterType.HardwareID);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        if (telephonyManager == null) {
            throw new CollectionException2("");
        }

        final String deviceId = telephonyManager.getDeviceId();

        if (deviceId == null) {
            throw new CollectionException2("deviceId == null");
        }

        return deviceId;
    }

    @Override public int getMinSdk() {
        return Build.VERSION_CODES.P;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public HashSet getActivities() {
        return SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});
    }
}
