package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

/**
 * Same wiring as CustomQuantityMiddlewareAdapter, keyed on CustomQtyAlsoBuyClick. Arguments go to
 * the superclass by position. The last three share a type, so a swap still compiles; keep their
 * order.
 */
class CustomQuantityAlsoBuyMiddlewareAdapter(
    clickFlowFilter: (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyAlsoBuyClick>,
    goodsLookup: (GoodsDetailsEffect.CustomQtyAlsoBuyClick, GoodsDetailsState) -> Goods?,
    countLookup: (GoodsDetailsEffect.CustomQtyAlsoBuyClick, GoodsDetailsState) -> Int,
    paramsMapper: (CustomQtyParams) -> GoodsDetailsEffect,
    sourceProvider: (GoodsDetailsState) -> CustomQtySource,
    searchCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQtyExtra: (GoodsDetailsState) -> String = { "" }
) : CustomQuantityMiddleware.Adapter<
        GoodsDetailsEffect,
        GoodsDetailsState,
        GoodsDetailsEffect.CustomQtyAlsoBuyClick
        >(
    clickFlowFilter,
    goodsLookup,
    countLookup,
    paramsMapper,
    sourceProvider,
    searchCustomQty,
    listingCustomQty,
    listingCustomQtyExtra
)
