/*
 * Holds what a filter list store is built with: analytics, the all-values exchange, a logger,
 * dispatchers, and a lambda that reports the discount experiment flag.
 */
package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.filters.AllValuesExchange
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

internal class FilterListStoreFactory(
    val analytics: Analytics,
    val exchange: AllValuesExchange,
    val isDiscountExperimentOn: () -> Boolean,
    val logger: LentaLogger,
    val dispatchers: StandardAppDispatchers,
)
