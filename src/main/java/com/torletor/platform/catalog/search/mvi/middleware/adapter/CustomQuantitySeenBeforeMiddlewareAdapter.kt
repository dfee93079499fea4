package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

/**
 * Адаптер для использования CustomQuantityMiddleware с SeenBefore режимом в поиске.
 * 
 * @see CustomQuantitySelectionMiddlewareAdapter для Selection режима
 */
class CustomQuantitySeenBeforeMiddlewareAdapter : CustomQuantityMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState,
    GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick
>(
    SeenBeforeClickFilterTransform,
    SeenBeforeGoodsLookup(),
    SeenBeforeCountLookup(),
    SeenBeforeToCustomQtyNavigation(),
    SeenBeforeSource,
)
