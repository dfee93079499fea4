/*
 * Reports whether Android's developer options are switched on, read from the secure settings as
 * the DeveloperTools parameter.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DeveloperOptionsProbe extends Parameter {
    public final Context context;

    public DeveloperOptionsProbe(Context context) {
        super(ParameterType.DeveloperTools);
        this.context = context;
    }

    @Override
    public final Serializable load() throws CollectionException {
        // 0 is the default returned when the setting is not present, so a device that never set it
        // reports 0.
        int value = Settings.Secure.getInt(this.context.getContentResolver(), "development_settings_enabled", 0);
        // Only 0 and 1 are returned; any other stored value, such as 2, throws
        // CollectionException2 with that value in its message.
        if (value == 1 || value == 0) {
            return value;
        }
        throw new CollectionException2("Unknown result state: " + value);
    }
}
