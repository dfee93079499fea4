/*
 * Finds the packages of installed services that answer the android.net.VpnService intent and
 * returns their names as a set. The PackageManager is taken once from the context at construction
 * and reused for each query.
 */
package device.signals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VpnServiceLister {

    public final PackageManager packageManager;

    public VpnServiceLister(Context context) {
        packageManager = context.getPackageManager();
    }

    public final HashSet<String> findVpnServicePackages() {
        ArrayList<String> result = new ArrayList<>();
        List<ResolveInfo> services;
        // From Android 13 (API 33) the ResolveInfoFlags overload is used; older versions pass the
        // same GET_META_DATA flag as an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            services = packageManager.queryIntentServices(new Intent("android.net.VpnService"), PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA));
        } else {
            services = packageManager.queryIntentServices(new Intent("android.net.VpnService"), PackageManager.GET_META_DATA);
        }
        if (services != null) {
            for (ResolveInfo info : services) {
                ServiceInfo serviceInfo = info.serviceInfo;
                // Entries with no serviceInfo are skipped.
                if (serviceInfo != null) {
                    result.add(serviceInfo.packageName);
                }
            }
        }
        // Copying into a HashSet removes duplicates, so a package that exposes two VPN services
        // appears once; an empty query gives an empty set, not null.
        return new HashSet<>(result);
    }
}
