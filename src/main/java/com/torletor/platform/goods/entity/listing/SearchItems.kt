/*
 * Carries a search result: the goods, an optional total count, optional categories, the available
 * filters and an optional recommendation id.
 */
package com.torletor.platform.goods.entity.listing

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.filters.Filter

data class SearchItems(
    val items: List<Goods>,
    val total: Int?,
    val goodsCategoriesList: List<Category>?,
    val filters: List<Filter>,
    val recommendationId: String?
)
