/*
 * A parameter that never yields a raw value: collect() always throws, and collectHash() returns
 * the decimal string of the parameter type's hashCode instead.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class HashParameter extends Parameter {
    @Override
    public final Serializable collect() throws CollectionException {
        // Callers must use collectHash(), because this method has no value to return.
        throw new ParameterException("ignored");
    }

    @Override
    public final Serializable collectHash() throws FingerprintGeneralException, CollectionException {
        return String.valueOf(parameterType.hashCode());
    }

    public HashParameter(ParameterType parameterType) {
        super(parameterType);
    }
}
