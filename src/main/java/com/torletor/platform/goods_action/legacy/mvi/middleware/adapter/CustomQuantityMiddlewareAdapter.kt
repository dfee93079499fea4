package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow

/**
 * Binds the shared custom-quantity middleware to this screen's effect and state types. Every
 * argument is forwarded unchanged and in the same order to the base Adapter; the search request and
 * category selectors keep the base defaults. The third type argument fixes the click
 * type that the filter and both selectors work with.
 */
internal class CustomQuantityMiddlewareAdapter(
    customQtyClickFilter: (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.Items.CustomQtyClick>,
    goodsByIdSelector: (ActionDetailEffect.Items.CustomQtyClick, ActionDetailState) -> Goods?,
    goodsCountSelector: (ActionDetailEffect.Items.CustomQtyClick, ActionDetailState) -> Int,
    toCustomQtyNavigation: (CustomQtyParams) -> ActionDetailEffect,
    promoSourceSelector: (ActionDetailState) -> CustomQtySource,
) : CustomQuantityMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.Items.CustomQtyClick>(
    customQtyClickFilter,
    goodsByIdSelector,
    goodsCountSelector,
    toCustomQtyNavigation,
    promoSourceSelector,
) {
}
