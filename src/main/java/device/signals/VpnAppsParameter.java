/*
 * Reports installed apps that provide a VPN service as one comma-separated string of package
 * names. The string is kept in the parameter's ParamCache scope for up to a minute, so repeated
 * collection within that window skips the package scan.
 */
package device.signals;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * {@link Parameter} for getting currently installed apps that provide a VPN service, listed by {@link VpnServiceLister}
 */
public final class VpnAppsParameter extends Parameter implements SensorValueSource<String> {

    public final VpnServiceLister appSource;
    public final ParamCache scope;

    public VpnAppsParameter(VpnServiceLister appSource, ParamCache scope) {
        super(ParameterType.VpnApps);
        this.appSource = appSource;
        this.scope = scope;
    }

    @Override
    public final ParamCache getScope() {
        return scope;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        //cache value for a minute
        String apps = getCached(DateUtils.MINUTE_IN_MILLIS);
        if (apps == null) {
            HashSet<String> packages = appSource.findVpnServicePackages();
            StringBuilder builder = new StringBuilder();
            for (String item: packages) {
                builder.append(item);
                builder.append(',');
            }
            // The trailing comma is removed, so {"a", "b"} becomes "a,b" or "b,a", depending on
            // HashSet order. An empty set gives "", which is also cached.
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
            apps = builder.toString();
            cache(apps);
        }
        return apps;
    }
}
