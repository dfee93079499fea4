package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQuantityMiddlewareAdapterExternalSyntheticLambda4
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQuantityMiddlewareAdapterExternalSyntheticLambda5
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

/**
 * Binds the shared custom-quantity middleware to the goods details screen for related-goods
 * clicks. Every argument is forwarded unchanged and in the same order, so swapping two parameters
 * of the same type here would pass them to the wrong slots of the base adapter.
 */
class CustomQuantityRelatedMiddlewareAdapter(
    goodsIdSelector: (GoodsDetailsEffect.CustomQtyRelatedClick) -> String,
    countGetter: (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Int?,
    itemGetter: (GoodsDetailsEffect.CustomQtyRelatedClick, GoodsDetailsState) -> Any?,
    actionToParams: (GoodsDetailsEffect.CustomQtyRelatedClick) -> CustomQtyParams?,
    convertToEffect: (CustomQtyParams) -> GoodsDetailsEffect,
    searchAdapterLambda: com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantityMiddlewareAdapterExternalSyntheticLambda4,
    listingAdapterLambda: CustomQuantityMiddlewareAdapterExternalSyntheticLambda4,
    listingAdapterOtherLambda: CustomQuantityMiddlewareAdapterExternalSyntheticLambda5,
    flags: Int
) : CustomQuantityMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.CustomQtyRelatedClick>(
    goodsIdSelector,
    countGetter,
    itemGetter,
    actionToParams,
    convertToEffect,
    searchAdapterLambda,
    listingAdapterLambda,
    listingAdapterOtherLambda,
    flags,
)
