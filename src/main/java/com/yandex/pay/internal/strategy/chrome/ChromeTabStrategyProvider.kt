/*
 * Narrows a list of resolved activities to those whose package also exposes a custom tabs service,
 * and orders a list by a fixed package priority through SortByPriorityComparator. The two methods
 * do not call each other. A caller can filter and then sort to rank usable browsers.
 */
package com.yandex.pay.internal.strategy.chrome

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import com.yandex.pay.core.utils.ext.resolveServiceCompat

/** Поставщик стратегии работы с кастомными вкладками. */
class ChromeTabStrategyProvider(
    val context: Context
) {

    fun filterBySupport(resolveInfoList: List<ResolveInfo>): ArrayList<ResolveInfo> {
        val packageManager = context.packageManager

        val filter = Intent().apply {
            action = "android.support.customtabs.action.CustomTabsService"
        }

        val result = arrayListOf<ResolveInfo>()

        resolveInfoList.forEach {
            // Intent(filter) copies the custom tabs action, and setPackage limits resolution to
            // this candidate's package. A null resolution drops the candidate, and kept entries
            // stay in input order.
            val intent = Intent(filter).apply {
                setPackage(it.activityInfo.packageName)
            }

            if (packageManager.resolveServiceCompat(intent) != null) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * sortedWith is stable and returns a new list, so packages with equal priority keep their
     * input order.
     */
    fun sortByPriority(resolveInfoList: List<ResolveInfo>): List<ResolveInfo> =
        resolveInfoList.sortedWith(SortByPriorityComparator())

    data class PriorityPackage(val packageName: String, val priorityOrder: Int)

    companion object {
        // A lower priorityOrder sorts first. Chrome's Int.MAX_VALUE / 2 puts it after the three
        // listed packages but still ahead of unlisted ones, which the comparator scores as
        // Int.MAX_VALUE.
        val PRIORITY_PACKAGES = listOf(
            PriorityPackage("com.yandex.searchapp", 0),
            PriorityPackage("com.yandex.browser", 1),
            PriorityPackage("ru.yandex.searchplugin", 2),
            PriorityPackage("com.android.chrome", Int.MAX_VALUE / 2),
        )
    }
}
