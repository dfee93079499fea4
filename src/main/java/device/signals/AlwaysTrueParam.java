package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Reports Boolean.TRUE for whatever parameter type it is given.
 */
public final class AlwaysTrueParam extends Parameter {
    public AlwaysTrueParam(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable collect() throws CollectionException {
        return Boolean.TRUE;
    }
}
