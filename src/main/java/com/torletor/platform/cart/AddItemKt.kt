/*
 * Converts an AddItem into an Add operation; initialQuantity and appliedStampsPerItem are not
 * passed, and two literal zeros plus CartReturn.DEFAULT are passed positionally.
 */
@file:JvmName("AddItemKt")

package com.torletor.platform.cart

import com.torletor.platform.cart.entity.analytics.CardAction

fun AddItem.toAddOperation(
    source: CardAction,
    pageView: CartPageView?,
): GoodsOperation.Add {
    return GoodsOperation.Add(
        goodsId,
        newQuantity,
        0,
        0,
        CartReturn.DEFAULT,
        cartItemAnalyticsData,
        healthInfo,
        source,
        pageView,
    )
}
