/*
 * Adds the app's package name, version code and a fixed version string to the caller's map. It
 * reads the package info through the application context that the constructor stores.
 */
package com.vk.push.core.remote.config.omicron.fingerprint;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.protobuf.UnsafeUtil$$ExternalSyntheticBUOutline0;

import java.util.Map;

/**
 * Collects the application id, build number and SDK version.
 */
public class AppFingerprint implements OmicronFingerprint {

    public final Context context;

    public AppFingerprint(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void collect(Map<String, Object> map) {
        PackageInfo pInfo;
        try {
            // Flag 0 asks for the basic package info only. If the lookup fails, the exception goes
            // to a helper and nothing is put in the map, so the map gets none of the three keys.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            UnsafeUtil$$ExternalSyntheticBUOutline0.m(e);
            return;
        }
        map.put("app_id", context.getPackageName());
        map.put("app_build", pInfo.versionCode);
        map.put("app_version", "6.10.0");
    }
}
