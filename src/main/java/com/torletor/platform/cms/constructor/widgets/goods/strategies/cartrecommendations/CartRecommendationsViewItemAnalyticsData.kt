/*
 * Groups six required string fields that describe viewed recommendation items for analytics.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

data class CartRecommendationsViewItemAnalyticsData(
    val listIds: String,
    val noPhotoIds: String,
    val modelType: String,
    val features: String,
    val itemPrice: String,
    val itemFullPrice: String,
)
