/*
 * Returns a fixed version string as the value for whichever parameter type it is constructed with.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class VersionProvider extends Parameter {

    public VersionProvider(ParameterType type) {
        super(type);
    }

    @Override
    public Serializable getValue() throws CollectionException {
        return "1.10.3.6029";
    }
}
