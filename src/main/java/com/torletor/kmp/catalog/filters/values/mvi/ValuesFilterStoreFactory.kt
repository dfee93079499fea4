/*
 * Holds the HTTP client, analytics, logger and dispatchers for the values filter store as public
 * constructor properties, with no behavior of its own.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class ValuesFilterStoreFactory(
    val client: FilterValuesHttpClient,
    val analytics: Analytics,
    val logger: LentaLogger,
    val dispatchers: StandardAppDispatchers
)
