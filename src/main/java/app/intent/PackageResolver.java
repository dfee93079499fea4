/*
 * Checks whether any installed activity can open a URL with ACTION_VIEW, and returns UNKNOWN when
 * the app cannot see all packages.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.resolve.ResolveResult;

public final class PackageResolver implements ContextWrapperInterface {
    public final Context context;

    public PackageResolver(Context context) {
        this.context = context;
    }

    @Override
    public final ResolveResult resolve(String url) {
        // Throws NullPointerException for a null url.
        url.getClass();
        boolean checkResult = true;

        //check package visibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Boolean isQuerySuccess;
            try {
                // From Android 11, package visibility can hide handlers, so without
                // QUERY_ALL_PACKAGES a null result would prove nothing; any exception thrown
                // during the check counts as not granted.
                checkResult = ContextCompat.checkSelfPermission(this.context, "android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED;
                isQuerySuccess = Boolean.valueOf(checkResult);
            } catch (Throwable e) {
                isQuerySuccess = Boolean.FALSE;
            }
            checkResult = isQuerySuccess.booleanValue();
        }

        if (!checkResult) {
            return ResolveResult.UNKNOWN;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Below Android 11 checkResult stays true, so this query always runs there.
            return intent.resolveActivity(this.context.getPackageManager()) != null
                    ? ResolveResult.RESOLVED : ResolveResult.NOT_RESOLVED;
        }
    }
}
