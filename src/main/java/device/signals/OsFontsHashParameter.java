package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class OsFontsHashParameter extends Parameter implements SensorValueSource<Integer> {

    public final ParamCache cache;

    public OsFontsHashParameter(final ParamCache cache) {
        super(ParameterType.OSFontsHash);
        this.cache = cache;
    }

    @Override
    public ParamCache getCache() {
        return cache;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        Integer result = getCached(86313600000L);

        if (result != null) {
            return result;
        } else {
            F$$ExternalSyntheticBUOutline0.m("cachedValue == null");
        }

        return null;
    }
}
