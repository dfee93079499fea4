/*
 * Looks up, once at construction, the activities that answer the YA_PAY passport action,
 * requesting their metadata. The list is fixed for the provider's lifetime, so hosts installed
 * later are not seen without a new provider.
 */
package com.yandex.pay.internal.strategy.accountmanager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.yandex.pay.core.utils.ext.getIntentActivitiesCompat

/** Поставщик стратегии работы с Account Manager. */
class AccountManagerStrategyProvider(
    val context: Context
) {

    val packageManager = context.packageManager

    val installedAmHosts: List<ResolveInfo>

    init {
        val intent = Intent("com.yandex.passport.action.YA_PAY")
        installedAmHosts = packageManager.getIntentActivitiesCompat(intent, PackageManager.GET_META_DATA.toLong())
    }

}
