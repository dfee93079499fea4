/*
 * A parameter whose value is never available. Each read throws CollectionException2 with a fixed
 * message.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class UnsupportedVersionParameter extends Parameter {

    @Override
    public final Serializable getValue() throws CollectionException {
        throw new CollectionException2("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
    }

    public UnsupportedVersionParameter(ParameterType parameterType) {
        super(parameterType);
    }
}
