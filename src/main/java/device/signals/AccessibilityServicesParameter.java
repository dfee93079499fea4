/*
 * Reports whether accessibility is turned on in the device's secure settings and, if it is, which
 * services are enabled. collectValue only yields an empty SerializableHashMap. loadCachedValue
 * takes the map returned by the parent and fills it with an "enabled" flag. When there is a
 * service list, it also adds a "packages" string, and both values are read through the application
 * context's content resolver.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class AccessibilityServicesParameter
extends Parameter {
    public final Context context;

    public AccessibilityServicesParameter(Context context) {
        super(ParameterType.AccessibilityServices);
        this.context = context;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        return new SerializableHashMap();
    }

    @Override
    public final Serializable loadCachedValue() throws FingerprintGeneralException, CollectionException {
        Context context = this.context;
        SerializableHashMap serializableHashMap = (SerializableHashMap)super.loadCachedValue();
        if (serializableHashMap != null) {
            try {
                // This is skipped when the parent returns no map, and null is then returned.
                // getInt throws SettingNotFoundException when the key is absent, and that is
                // rethrown as CollectionException2.
                int n = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled");
                boolean bl = true;
                boolean bl2 = n == 1;
                // Services are read only when the flag equals 1. Otherwise the string stays null
                // and only enabled=false is stored. LinkedHashSet keeps the first-seen order, so a
                // list such as a:b:a becomes a:b.
                String string2 = bl2 ? Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "enabled_accessibility_services") : null;
                // an overlong service list is shortened by dropping repeated entries
                string2 = string2 != null && string2.length() > 300 ? TextUtils.join(":", new LinkedHashSet<String>(Arrays.asList(string2.split(":")))) : string2;
                serializableHashMap.put("enabled", bl2);
                // bl ends false only for a non-empty string, so "packages" is left out when the
                // list is null or empty, for example when accessibility is off.
                if (string2 != null && string2.length() != 0) {
                    bl = false;
                }
                if (!bl) {
                    serializableHashMap.put("packages", string2);
                }
            }
            catch (Settings.SettingNotFoundException settingNotFoundException) {
                throw new CollectionException2(settingNotFoundException.getMessage());
            }
        }
        return serializableHashMap;
    }
}
