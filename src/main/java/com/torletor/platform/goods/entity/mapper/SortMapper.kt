/*
 * Maps the app's sort choice to the catalog API's sort model, which is a type plus a direction.
 */
package com.torletor.platform.goods.entity.mapper

import com.torletor.platform.goods.entity.filters.SortType
import org.openapitools.client.models.CatalogItemSort

/**
 * The when is exhaustive over SortType and null, so a new SortType constant fails to compile until
 * it gets a branch here. A null sort yields null.
 */
internal fun SortType?.mapToCatalogItemSort(): CatalogItemSort? {
    return when (this) {
        // Four choices, across this branch and the next two, all become POPULAR descending, so the
        // resulting requests are identical.
        SortType.INITIAL, SortType.SEARCH_POPULAR -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        SortType.CATEGORY_POPULAR -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        SortType.LAST_STANDARD -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        SortType.ORIGINAL -> CatalogItemSort(
            type = CatalogItemSort.Type.ORIGINAL,
            order = CatalogItemSort.Order.DESC
        )
        // ALPHABETIC and LOWEST_FIRST are the only ascending sorts, and every other choice is
        // descending.
        SortType.ALPHABETIC -> CatalogItemSort(
            type = CatalogItemSort.Type.enumName,
            order = CatalogItemSort.Order.ASC
        )
        SortType.LOWEST_FIRST -> CatalogItemSort(
            type = CatalogItemSort.Type.PRICE,
            order = CatalogItemSort.Order.ASC
        )
        SortType.HIGHEST_FIRST -> CatalogItemSort(
            type = CatalogItemSort.Type.PRICE,
            order = CatalogItemSort.Order.DESC
        )
        SortType.DISCOUNT_FIRST -> CatalogItemSort(
            type = CatalogItemSort.Type.SALE,
            order = CatalogItemSort.Order.DESC
        )
        SortType.RATING -> CatalogItemSort(
            type = CatalogItemSort.Type.RATING,
            order = CatalogItemSort.Order.DESC
        )
        SortType.PURCHASE -> CatalogItemSort(
            type = CatalogItemSort.Type.PURCHASE,
            order = CatalogItemSort.Order.DESC
        )
        null -> null
    }
}
