package com.torletor.kmp.catalog.filters.list.middleware

import com.torletor.kmp.catalog.filters.AllValuesExchange
import com.torletor.kmp.catalog.filters.SelectionsFilterFlow
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal fun filterListReturnMiddleware(
    exchange: AllValuesExchange,
): (Flow<FilterListEffect>, Flow<FilterListState>) -> Flow<FilterListEffect> = { _, _ ->
    SelectionsFilterFlow(exchange.pending.filterNotNull(), exchange)
        .map { selection -> FilterListEffect.AllValuesReturned(selection.key, selection.values) }
}
