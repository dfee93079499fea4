/*
 * Keeps an application-level Context: an Application passed in is stored as is, and any other
 * Context is replaced by its getApplicationContext() result.
 */
package device.signals;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        if (context instanceof Application) {
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
    }
}
