/*
 * Gives access to the Android Context, a component registry and a value source.
 */
package device.signals;

import android.content.Context;

public interface DeviceEnvironment {

    Context getContext();
    ComponentRegistry2 getStorage();
    ValueSource getPreferences();
}
