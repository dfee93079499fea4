package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Handler of custom quantity click for setting a new quantity value to a goods.
 * Opens the custom quantity bottom sheet for the clicked goods.
 */
internal class CustomQuantityMiddlewareAdapter(
    qtyClickFlow: (Flow<ForgottenItemsEffect>) -> Flow<ForgottenItemsEffect.Items.CustomQtyClick> = { flow ->
        flow.filterIsInstance<ForgottenItemsEffect.Items.CustomQtyClick>()
    },
    goodsOf: (ForgottenItemsEffect.Items.CustomQtyClick, ForgottenItemsState) -> Goods? = { message, state ->
        state.goods.find { it.goods.id == message.goodsId }?.goods
    },
    // Current cart count of the clicked goods, or 0 when it is not in the cart
    countOf: (ForgottenItemsEffect.Items.CustomQtyClick, ForgottenItemsState) -> Int = { message, state ->
        state.localGoods[message.goodsId]?.goodsCount?.count ?: 0
    },
    toBottomSheet: (CustomQtyParams) -> ForgottenItemsEffect = { params ->
        ForgottenItemsEffect.Navigation.ToCustomQtyBottomSheet(params)
    },
    source: (ForgottenItemsState) -> CustomQtySource = { CustomQtySource.FORGOTTEN_ITEMS },
) : CustomQuantityMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState, ForgottenItemsEffect.Items.CustomQtyClick>(
    qtyClickFlow,
    goodsOf,
    countOf,
    toBottomSheet,
    source,
)
