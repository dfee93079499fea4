package com.torletor.platform.goods.entity.mapper

import com.torletor.platform.goods.entity.filters.SortType
import org.openapitools.client.models.CatalogItemSort

/**
 * The when covers every SortType plus null, so adding a SortType constant fails to compile until
 * it gets a branch here. A null sort returns null rather than a default sort.
 */
internal fun SortType?.mapToCatalogItemSort(): CatalogItemSort? {
    return when (this) {
        SortType.POPULAR_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        SortType.NEW_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        SortType.NEW_ASC -> CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        )
        // ORIGINAL still sends an order, always DESC.
        SortType.ORIGINAL -> CatalogItemSort(
            type = CatalogItemSort.Type.ORIGINAL,
            order = CatalogItemSort.Order.DESC
        )
        // Alphabetical sort is sent as Type.enumName, ascending.
        SortType.ALPHABET_ASC -> CatalogItemSort(
            type = CatalogItemSort.Type.enumName,
            order = CatalogItemSort.Order.ASC
        )
        SortType.PRICE_ASC -> CatalogItemSort(
            type = CatalogItemSort.Type.PRICE,
            order = CatalogItemSort.Order.ASC
        )
        SortType.PRICE_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.PRICE,
            order = CatalogItemSort.Order.DESC
        )
        SortType.DISCOUNT_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.SALE,
            order = CatalogItemSort.Order.DESC
        )
        SortType.RATING_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.RATING,
            order = CatalogItemSort.Order.DESC
        )
        SortType.POPULAR_BUY_DESC -> CatalogItemSort(
            type = CatalogItemSort.Type.PURCHASE,
            order = CatalogItemSort.Order.DESC
        )
        null -> null
    }
}
