/*
 * Carries item analytics values already rendered as strings, including id lists and prices.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

data class SelectionViewItemAnalyticsData(
    val listIds: String,
    val noPhotoIds: String,
    val modelType: String,
    val features: String,
    val itemPrice: String,
    val itemFullPrice: String
)
