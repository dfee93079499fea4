/*
 * Provides a random UUID string as the AppKey parameter and keeps it in the ParamCache, so later
 * loads can return the same id.
 */
package device.signals;

import java.io.Serializable;
import java.util.UUID;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class InstallationId extends Parameter implements SensorValueSource<String> {

    public final ParamCache store;

    public InstallationId(ParamCache paramCache) {
        super(ParameterType.AppKey);
        this.store = paramCache;
    }

    @Override
    public final ParamCache getStore() {
        return this.store;
    }

    @Override
    public final Serializable load() throws CollectionException {
        // The argument is 999 days in milliseconds, 86400000 × 999 = 86,313,600,000, computed in
        // long so it does not overflow int.
        String id = (String) getCached(86400000L * 999);
        // When the cache yields null, a fresh random UUID is made and written back with putCached,
        // so the next call can read it.
        if (id == null) {
            id = UUID.randomUUID().toString();
            putCached(id);
        }
        return id;
    }
}
