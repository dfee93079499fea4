/*
 * Carries the analytics categories, main goods id and related flag that configure the
 * similar-goods screen.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.goods.entity.CategoryAnalytics

data class GoodsSimilarArguments(
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val mainId: String,
    val isRelated: Boolean
)
