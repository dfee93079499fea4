/*
 * Holds the inputs for opening an action's details: the action id, visit source, place, and an
 * optional widget id and name.
 */
package com.torletor.platform.goods_action.model

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

data class ActionDetailsArguments(
    val actionId: Int,
    val pageVisitSource: PageVisitSource,
    val place: GoodsActionPlace,
    val widgetId: String?,
    val widgetName: String?
)
