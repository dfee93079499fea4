/*
 * Reports the device model from Build.MODEL, passed through CoordinateFormatter.format before it
 * is returned as the parameter value.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeviceModel extends Parameter {
    public DeviceModel(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable load() throws CollectionException {
        return CoordinateFormatter.format(Build.MODEL);
    }
}
