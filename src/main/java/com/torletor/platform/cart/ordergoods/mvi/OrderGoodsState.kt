/*
 * Holds an immutable snapshot of the order-goods screen, published through the model's stateFlow.
 * isAuthorized is Boolean? and starts null in the model, which keeps an unknown status separate
 * from false.
 */
package com.torletor.platform.cart.ordergoods.mvi

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.PurchasesWithAnimation
import com.torletor.platform.goods.entity.Goods

data class OrderGoodsState(
    val order: Order?,
    val goodsItemList: List<Goods>?,
    val repeatingOrderInProcess: Boolean,
    val isAuthorized: Boolean?,
    val goodsWithAnimation: List<GoodsWithAnimation>?,
    val purchasesWithAnimation: List<PurchasesWithAnimation>?,
    val orderOfflineDetails: OrderOfflineDetails?,
)
