/*
 * Builds the gateway request for filter values from the UI filter context, the key being loaded
 * and the filters currently chosen. Only selected filters are encoded, and they are grouped by
 * subtype.
 */
package com.torletor.kmp.catalog.service

import com.gateway.api.v1.CatalogCheckboxFilterRequest
import com.gateway.api.v1.CatalogFilterRequest
import com.gateway.api.v1.CatalogItemsFilterValuesRequest
import com.gateway.api.v1.CatalogMulticheckboxFilterRequest
import com.gateway.api.v1.CatalogRangeFilterRequest
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.selected

/**
 * Context ids and the query are copied unchanged. The request type is found by matching its code
 * with first, which throws NoSuchElementException when no gateway RequestType has that value.
 */
internal fun filterValuesRequest(
    context: FilterContext,
    key: String,
    filters: List<Filter>,
): CatalogItemsFilterValuesRequest = CatalogItemsFilterValuesRequest(
    categoryId = context.categoryId,
    collectionId = context.collectionId,
    selectionId = context.selectionId,
    selectionGroupId = context.selectionGroupId,
    query = context.query,
    requestType = CatalogItemsFilterValuesRequest.RequestType
        .entries.first { it.value == context.requestType.code },
    key = key,
    filters = filters.selected().toFilterRequest(),
)

/**
 * Sorts the filters into three lists by subtype, keeping input order within each list. Filters of
 * any other subtype are dropped, and an empty input gives three empty lists. For a multicheckbox
 * filter, the id of every value it holds is sent.
 */
internal fun List<Filter>.toFilterRequest(): CatalogFilterRequest = CatalogFilterRequest(
    multicheckbox = this.filterIsInstance<Filter.MultiCheckbox>().map { f ->
        CatalogMulticheckboxFilterRequest(
            key = f.key,
            valueIds = f.values.map { it.id },
        )
    },
    checkbox = this.filterIsInstance<Filter.Checkbox>().map { f ->
        CatalogCheckboxFilterRequest(key = f.key, value = f.selected)
    },
    range = this.filterIsInstance<Filter.Range>().map { f ->
        CatalogRangeFilterRequest(key = f.key, min = f.selectedMin, max = f.selectedMax)
    },
)
