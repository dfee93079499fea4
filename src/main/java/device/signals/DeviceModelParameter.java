package device.signals;

import android.os.Build;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeviceModelParameter
extends Parameter {
    public DeviceModelParameter(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        String string2 = Build.MANUFACTURER;
        String string3 = Build.MODEL;
        // The comparison ignores case under Locale.ROOT. If the model starts with the
        // manufacturer, the model is returned. Otherwise the manufacturer and the model are
        // returned, e.g. "Acme X1" for model "X1".
        if (string3.toLowerCase(Locale.ROOT).startsWith(string2.toLowerCase(Locale.ROOT))) {
            return CoordinateFormatter.normalize(string3);
        }
        return CoordinateFormatter.normalize(string2 + " " + string3);
    }
}
