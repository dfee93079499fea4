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
 * Only selected filters are sent. first throws NoSuchElementException when no gateway request type
 * has the context's code.
 */
internal fun filterValuesRequest(
    context: FilterContext,
    sortOrder: String,
    filters: List<Filter>,
): CatalogItemsFilterValuesRequest = CatalogItemsFilterValuesRequest(
    categoryId = context.categoryId,
    collectionId = context.collectionId,
    query = context.query,
    requestType = CatalogItemsFilterValuesRequest.RequestType
        .entries.first { it.value == context.requestType.code },
    orderBy = sortOrder,
    currentFilters = filters.selected().toFilterRequest(),
)

/**
 * Filters are grouped by kind, keeping input order within each group, and filters of any other
 * kind are dropped. An empty list gives three empty lists.
 */
internal fun List<Filter>.toFilterRequest(): CatalogFilterRequest = CatalogFilterRequest(
    multicheckboxes = this.filterIsInstance<Filter.MultiCheckbox>().map { f ->
        CatalogMulticheckboxFilterRequest(
            propertyId = f.key,
            uniTypes = f.values.map { it.id },
        )
    },
    checkboxes = this.filterIsInstance<Filter.Checkbox>().map { f ->
        CatalogCheckboxFilterRequest(propertyId = f.key, value = f.selected)
    },
    ranges = this.filterIsInstance<Filter.Range>().map { f ->
        CatalogRangeFilterRequest(propertyId = f.key, minValue = f.selectedMin, maxValue = f.selectedMax)
    },
)
