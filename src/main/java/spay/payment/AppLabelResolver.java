/*
 * Looks up the display label of an installed app through the PackageManager of the stored Context.
 */
package spay.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Возвращает локализованное имя приложения по его package name */
public final class AppLabelResolver {
    public final Context context;

    public AppLabelResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the package manager has no entry for packageName; any
     * other exception still propagates. The label from getApplicationLabel is turned into a plain
     * String with toString.
     */
    public final String getAppLabel(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }
}
