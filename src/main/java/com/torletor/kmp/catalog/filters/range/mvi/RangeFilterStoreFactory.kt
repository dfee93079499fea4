/*
 * Carries analytics, logger and dispatcher dependencies as public properties; the class declares
 * no behaviour of its own.
 */
package com.torletor.kmp.catalog.filters.range.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

internal class RangeFilterStoreFactory(
    val analytics: Analytics,
    val logger: LentaLogger,
    val dispatchers: StandardAppDispatchers,
)
