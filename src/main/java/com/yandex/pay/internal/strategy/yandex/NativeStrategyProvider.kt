/*
 * Collects the inputs for choosing a native host. These are the required feature flags and,
 * resolved once at construction, the activities handling the com.yandex.pay.PAYMENT action,
 * queried with their metadata.
 */
package com.yandex.pay.internal.strategy.yandex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat

internal class NativeStrategyProvider(
    context: Context,
    internal val requiredFeatureFlags: Set<FeatureFlag>
) {

    internal val packageManager: PackageManager = context.packageManager
    internal val installedPayHosts: List<ResolveInfo> = packageManager.getIntentActivitiesCompat(Intent("com.yandex.pay.PAYMENT"), PackageManager.GET_META_DATA.toLong())

}
