/*
 * Builds a text made of the app's label, its version name and Build.CPU_ABI, separated by single
 * spaces. The label and version are looked up through runSafely and kept in volatile fields, so
 * later calls reuse them. A field that is still null after a lookup is tried again on the next
 * call. getOwner hands back the MethodSignature given at construction.
 */
package device.signals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;

import spay.payment.MethodSignature;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class AppInfoParameter
extends Parameter
implements SafeExecutor {
    public volatile String appLabel;
    public volatile String appVersion;
    public final Context context;
    public final MethodSignature source;

    public AppInfoParameter(Context context, MethodSignature methodSignature) {
        super(ParameterType.AgentAppInfo);
        this.context = context;
        this.source = methodSignature;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.appLabel == null) {
            this.appLabel = (String)this.runSafely(() -> {
                Context context = this.context;
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int n = applicationInfo.labelRes;
                // A labelRes of 0 means the label is not a string resource, so the
                // PackageManager's label for the ApplicationInfo is used instead.
                if (n == 0) {
                    return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                }
                return context.getString(n);
            });
        }
        stringBuilder.append(this.appLabel).append(" ");
        if (this.appVersion == null) {
            this.appVersion = (String)this.runSafely(() -> {
                Context context = this.context;
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                }
                catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    // An unknown own package gives an empty version, which shows up as two spaces
                    // in a row, e.g. "MyApp  arm64-v8a".
                    return "";
                }
            });
        }
        return stringBuilder.append(this.appVersion).append(" ").append(Build.CPU_ABI).toString();
    }

    @Override
    public final MethodSignature getOwner() {
        return this.source;
    }
}
