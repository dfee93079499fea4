package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

/**
 * Специализированный [Adapter][CustomQuantityMiddleware.Adapter].
 */
class CustomQuantityMiddlewareAdapter(
    clickFlowFilter: (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyClick>,
    goodsSelector: (GoodsDetailsEffect.CustomQtyClick, GoodsDetailsState) -> Goods?,
    countLookup: (GoodsDetailsEffect.CustomQtyClick, GoodsDetailsState) -> Int,
    paramsMapper: (CustomQtyParams) -> GoodsDetailsEffect,
    sourceProvider: (GoodsDetailsState) -> CustomQtySource,
    searchCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQtyExtra: (GoodsDetailsState) -> String = { "" }
) : CustomQuantityMiddleware.Adapter<
        GoodsDetailsEffect,
        GoodsDetailsState,
        GoodsDetailsEffect.CustomQtyClick
        >(
    clickFlowFilter,
    goodsSelector,
    countLookup,
    paramsMapper,
    sourceProvider,
    searchCustomQty,
    listingCustomQty,
    listingCustomQtyExtra
)
