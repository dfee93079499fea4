/*
 * Holds the order screen's three item sections, each null when it has no rows, plus the
 * repeat-order loader and screen-block flags, which the mapper sets from the same value.
 */
package com.torletor.platform.cart.ordergoods

import com.torletor.platform.cart.android.ordergoods.CouldNotDeliverViewState
import com.torletor.platform.cart.android.ordergoods.GoodsViewState
import com.torletor.platform.cart.android.ordergoods.OfflineGoodsViewState

data class OrderGoodsViewState(
    val couldNotDeliverViewState: CouldNotDeliverViewState?,
    val goodsViewState: GoodsViewState?,
    val repeatingOrderLoader: Boolean,
    val isScreenBlocked: Boolean,
    val offlineGoodsViewState: OfflineGoodsViewState?,
)
