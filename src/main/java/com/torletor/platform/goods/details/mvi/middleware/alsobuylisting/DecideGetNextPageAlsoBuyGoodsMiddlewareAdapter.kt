package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware

// Forwards every argument unchanged to the base adapter.
class DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter(
    isScrolledToBottom: (GoodsDetailsEffect) -> Boolean,
    loadedItemsCount: (GoodsDetailsState) -> Int,
    totalItemsCount: (GoodsDetailsState) -> Int,
    hasAdult: (GoodsDetailsState) -> Boolean,
    isOnline: (GoodsDetailsState) -> Boolean,
    isNoInternetDialogVisible: (GoodsDetailsState, GoodsDetailsEffect) -> Boolean,
    businessUnitId: Any?,
    deliveryTypeCode: Int,
) : DecideGetNextPageGoodsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState>(
    isScrolledToBottom,
    loadedItemsCount,
    totalItemsCount,
    hasAdult,
    isOnline,
    isNoInternetDialogVisible,
    businessUnitId,
    deliveryTypeCode,
)
