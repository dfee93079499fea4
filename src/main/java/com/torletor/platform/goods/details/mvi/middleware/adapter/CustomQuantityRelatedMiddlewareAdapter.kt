/*
 * Binds the shared custom quantity middleware adapter to the goods-details effect and state types,
 * passing every collaborator straight to the parent constructor in the same order. By their types,
 * the filter picks click effects, the goods lookup maps a click and state to goods or null, the
 * count lookup to a whole number, and the mapper turns custom quantity params into an effect.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

class CustomQuantityRelatedMiddlewareAdapter(
    clickFlowFilter: (Flow<GoodsDetailsEffect>) -> Flow<GoodsDetailsEffect.CustomQtyRelatedClick>,
    goodsLookup: (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Goods?,
    countLookup: (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Int,
    paramsMapper: (CustomQtyParams) -> GoodsDetailsEffect,
    sourceProvider: (GoodsDetailsState) -> CustomQtySource,
    searchCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQty: (GoodsDetailsState) -> String = { "" },
    listingCustomQtyExtra: (GoodsDetailsState) -> String = { "" }
) : CustomQuantityMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.CustomQtyRelatedClick>(
    clickFlowFilter,
    goodsLookup,
    countLookup,
    paramsMapper,
    sourceProvider,
    searchCustomQty,
    listingCustomQty,
    listingCustomQtyExtra,
)
