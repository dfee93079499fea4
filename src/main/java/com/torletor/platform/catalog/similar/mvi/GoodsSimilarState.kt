/*
 * Full state of the similar-goods screen: the main product, one GoodsItemsState and one
 * VisibleItemsState per tab (related and also-buy), plus the auth, lifecycle, snackbar, stamps and
 * mission-parameter parts.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * The two recommendation list ids default to null, so the model's initial state can leave them
 * out.
 */
data class GoodsSimilarState(
    val isAuthorized: Boolean?,
    val lifecycleState: LifecycleState,
    val snackbarType: SnackbarType?,
    val mainId: String,
    val currentTab: CurrentTab,
    val mainGoods: Goods,
    val goodsRelatedItemsState: GoodsItemsState,
    val goodsAlsoBuyItemsState: GoodsItemsState,
    val deliveryType: DeliveryType,
    val isAdult: Boolean,
    val stampsState: StampsState,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val missionParamsState: MissionParamsState,
    val visibleRelated: VisibleItemsState,
    val visibleAlsoBuy: VisibleItemsState,
    val recommendationListIdRelated: String? = null,
    val recommendationListIdAlsoBuy: String? = null,
    val customQtyGoodsId: String?
)
