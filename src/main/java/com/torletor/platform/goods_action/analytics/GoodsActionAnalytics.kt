/*
 * Declares the analytics calls for promo action screens: viewing the action list, an action,
 * items, and fd items, pressing for similar items, and showing or pressing banner cells. Callers
 * pass identifiers, names and prices. An implementation decides the event names and parameter
 * keys.
 */
package com.torletor.platform.goods_action.analytics

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import java.math.BigDecimal

interface GoodsActionAnalytics {
    fun viewPromoActionList(source: PageVisitSource, place: GoodsActionPlace)
    fun viewAction(
        actionId: Int,
        actionName: String?,
        place: GoodsActionPlace,
        source: PageVisitSource,
        widgetId: String?,
        widgetName: String?
    )
    /**
     * Item id lists, features and prices arrive as strings. Both recommendationId and
     * fallbackRecommendationId are passed, so an implementation can choose between them.
     */
    fun viewItem(
        actionId: Int,
        itemIdList: String?,
        noPhotoItemIdList: String?,
        fallbackRecommendationId: String?,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        actionName: String?,
        recommendationId: String?
    )
    fun fdViewItem(itemId: String, itemName: String, itemPrice: BigDecimal, itemFullPrice: BigDecimal?)
    fun fdSimilarPressed(mainSku: String)
    fun bannerCellPressed(
        bannerNumber: Int,
        position: Int,
        actionId: Int,
        bannerId: Long,
        bannerName: String,
        actionName: String?
    )
    fun bannerCellShown(
        bannerNumber: Int,
        position: Int,
        actionId: Int,
        bannerId: Long,
        bannerName: String,
        actionName: String?
    )
}
