/*
 * Groups the dependencies an all-values store needs: the filter values HTTP client, exchange,
 * logger and app dispatchers.
 */
package com.torletor.kmp.catalog.filters.allvalues.mvi

import com.torletor.kmp.catalog.filters.AllValuesExchange
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

internal class AllValuesStoreFactory(
    val client: FilterValuesHttpClient,
    val exchange: AllValuesExchange,
    val logger: LentaLogger,
    val dispatchers: StandardAppDispatchers,
)
