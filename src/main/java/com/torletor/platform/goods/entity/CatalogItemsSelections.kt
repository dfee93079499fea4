package com.torletor.platform.goods.entity

import com.torletor.platform.goods.entity.filters.Filter

/**
 * Результат запроса списка подборок.
 *
 * @param items список товаров
 * @param filters список фильтров
 */
data class CatalogItemsSelections(
    val items: ArrayList<Goods>,
    val total: Int,
    val selectionsGroups: List<SelectionGroup>,
    val filters: List<Filter>,
    val recommendationId: String?,
)
