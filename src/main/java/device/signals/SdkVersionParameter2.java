/*
 * Reports the platform API level as a string under a caller-chosen parameter type.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SdkVersionParameter2 extends Parameter {

    @Override
    public final Serializable getValue() throws CollectionException {
        // For example, API level 34 gives "34".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public SdkVersionParameter2(ParameterType parameterType) {
        super(parameterType);
    }
}
