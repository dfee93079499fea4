package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda4
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingCustomQuantityLambda5
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SearchCustomQuantityLambda4
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

import kotlinx.coroutines.flow.Flow

/**
 * Arguments are passed by position, so their order must match the base Adapter constructor. Go by
 * each parameter's function type rather than its name: goodsCount yields the CustomQtySource, and
 * stateOf yields the Goods.
 */
internal class CustomQuantityMiddlewareAdapter(
    source: (Flow<MyChoiceLocalEffect>) -> Flow<MyChoiceLocalEffect.CustomQty.Click>,
    stateOf: (MyChoiceLocalEffect.CustomQty.Click, MyChoiceLocalState) -> Goods?,
    effectOf: (MyChoiceLocalEffect.CustomQty.Click, MyChoiceLocalState) -> Int,
    tabSource: (CustomQtyParams) -> MyChoiceLocalEffect,
    goodsCount: (MyChoiceLocalState) -> CustomQtySource,
    searchQuantity: SearchCustomQuantityLambda4,
    listingQuantity: ListingCustomQuantityLambda4,
    listingOpen: ListingCustomQuantityLambda5,
    mask: Int,
) : CustomQuantityMiddleware.Adapter<
        MyChoiceLocalEffect,
        MyChoiceLocalState,
        MyChoiceLocalEffect.CustomQty.Click
        >(
    source,
    stateOf,
    effectOf,
    tabSource,
    goodsCount,
    searchQuantity,
    listingQuantity,
    listingOpen,
    mask,
)
