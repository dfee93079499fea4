/*
 * Holds the two DataStore preference keys as static constants, along with one shared instance.
 */
package spay.payment;

import androidx.datastore.preferences.core.Preferences;

public final class PreferenceKeys {

    public static final Preferences.Key idKey;

    public static final PreferenceKeys instance = new PreferenceKeys();

    public static final Preferences.Key refreshDataKey;

    static {
        // DataStore matches keys by these names, so renaming one stops saved values from being
        // found.
        refreshDataKey = new Preferences.Key<>("X-Sdk-Refresh-Data");
        idKey = new Preferences.Key<>("X-Sdk-Id-Key");
    }
}
