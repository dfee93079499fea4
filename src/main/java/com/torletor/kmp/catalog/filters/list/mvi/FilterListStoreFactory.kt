package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.filters.AllValuesExchange
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

/**
 * The experiment flag is a function, so its value is read when called, not fixed here.
 */
internal class FilterListStoreFactory(
    private val analytics: Analytics,
    private val exchange: AllValuesExchange,
    private val isDiscountExperimentOn: () -> Boolean,
    private val logger: LentaLogger,
    private val dispatchers: StandardAppDispatchers,
)
