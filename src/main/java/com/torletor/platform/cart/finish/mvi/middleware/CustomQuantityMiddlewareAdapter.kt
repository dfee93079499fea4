package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda4
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda5
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SearchCustomQuantityLambda4
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Uom
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.Flow

/**
 * Forwards every cart-specific lambda unchanged to the base adapter. flags follows named arguments
 * positionally, which Kotlin accepts only while each named argument stays at its own declared
 * position. Reordering base parameters therefore breaks this call, and flags must remain the final
 * argument.
 */
class CustomQuantityMiddlewareAdapter(
    customQtyClickFlowFilter: (Flow<CartFinishEffect>) -> Flow<CartFinishEffect.CustomQtyClick>,
    customQtyClickToGoods: (CartFinishEffect.CustomQtyClick, CartFinishState) -> Goods?,
    onQtyConfirm: (CartFinishState, List<Uom>) -> CartFinishState,
    toNavigation: (CustomQtyParams) -> CartFinishEffect.Navigation,
    sourceOf: (CartFinishState) -> CustomQtySource,
    sourceState: SearchCustomQuantityLambda4,
    searchCustomQtyState: ListingCustomQuantityLambda4,
    customQtyParams: ListingCustomQuantityLambda5,
    flags: Int
) : CustomQuantityMiddleware.Adapter<
    CartFinishEffect,
    CartFinishState,
    CartFinishEffect.CustomQtyClick
>(
    customQtyClickFlowFilter = customQtyClickFlowFilter,
    customQtyClickToGoods = customQtyClickToGoods,
    onQtyConfirm = onQtyConfirm,
    toNavigation = toNavigation,
    sourceOf = sourceOf,
    sourceState = sourceState,
    searchCustomQtyState = searchCustomQtyState,
    customQtyParams = customQtyParams,
    flags
)
