/*
 * Always reports the constant string Android as its value, whatever parameter type it was built
 * with.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class PlatformProbe extends Parameter {
    public PlatformProbe(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable load() throws CollectionException {
        return "Android";
    }
}
