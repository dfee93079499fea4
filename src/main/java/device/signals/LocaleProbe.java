/*
 * Reports the JVM default locale in its toString form, for example en_US, read again on every
 * load.
 */
package device.signals;

import java.io.Serializable;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocaleProbe extends Parameter {
    public LocaleProbe(ParameterType parameterType) {
        super(parameterType);
    }

    @Override
    public final Serializable load() throws CollectionException {
        return Locale.getDefault().toString();
    }
}
