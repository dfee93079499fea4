/*
 * Wraps four PackageManager lookups so callers can pass plain Int or Long flags on every API
 * level. On Android 13 (TIRAMISU) and above, each wrapper packs the flags into the matching typed
 * flags object; below that, it calls the deprecated overload, which the suppress annotations
 * silence. The functions share no state.
 */
package com.yandex.pay.core.utils.ext

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

@Suppress("DEPRECATION")
public fun PackageManager.getApplicationInfoCompat(
    packageName: String,
): ApplicationInfo {
    // Always asks for GET_META_DATA, so the result carries the manifest meta-data bundle; an
    // unknown package raises the platform's NameNotFoundException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
        )
    } else {
        getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
    }
}

@Suppress("DEPRECATION")
public fun PackageManager.getIntentActivitiesCompat(
    intent: Intent,
    flags: Long,
): List<ResolveInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags))
    } else {
        // toInt keeps only the low 32 bits, so any flag bits above them are lost on older
        // releases.
        queryIntentActivities(intent, flags.toInt())
    }
}

@Suppress("DEPRECATION")
public fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int,
): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        getPackageInfo(packageName, flags)
    }
}

@Suppress("DEPRECATION")
public fun PackageManager.resolveServiceCompat(
    intent: Intent,
): ResolveInfo? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Zero means no extra resolution options; the result is null when no service matches the
        // intent.
        resolveService(intent, PackageManager.ResolveInfoFlags.of(0L))
    } else {
        resolveService(intent, 0)
    }
}
