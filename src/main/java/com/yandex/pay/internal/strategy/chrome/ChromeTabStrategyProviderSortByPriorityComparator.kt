/*
 * Maps each ResolveInfo to the priorityOrder of its package in PRIORITY_PACKAGES and compares
 * those numbers.
 */
package com.yandex.pay.internal.strategy.chrome

import android.content.pm.ResolveInfo

/** Упорядочивает пакеты по приоритету; пакеты не из списка приоритетов идут последними. */
class SortByPriorityComparator : Comparator<ResolveInfo> {
  override fun compare(
    left: ResolveInfo,
    rigth: ResolveInfo,
  ): Int {
    // A null activityInfo matches no entry and falls back to Int.MAX_VALUE, the same as an
    // unlisted package.
    val leftIndex = ChromeTabStrategyProvider.PRIORITY_PACKAGES
      .firstOrNull { it.packageName == left.activityInfo?.packageName }
      ?.priorityOrder
      ?: Int.MAX_VALUE

    val rightIndex = ChromeTabStrategyProvider.PRIORITY_PACKAGES
      .firstOrNull { it.packageName == rigth.activityInfo?.packageName }
      ?.priorityOrder
      ?: Int.MAX_VALUE

    // compareValues avoids subtraction overflow. For example, searchapp at 0 against Chrome at
    // 1073741823 gives a negative result, so searchapp sorts first.
    return compareValues(leftIndex, rightIndex)
  }
}
