/*
 * Reads the global boot_count setting through the app's content resolver and returns it as an
 * Integer for the BootCount parameter type.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class BootCountParameter extends Parameter {
    public final Context appContext;

    @Override
    public final Serializable collect() throws CollectionException {
        try {
            return Integer.valueOf(Settings.Global.getInt(this.appContext.getContentResolver(), "boot_count"));
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is rethrown as the package's checked exception, so callers of
            // collect() handle one exception type.
            throw new CollectionException2(e.getMessage());
        }
    }

    public BootCountParameter(Context appContext) {
        super(ParameterType.BootCount);
        this.appContext = appContext;
    }
}
