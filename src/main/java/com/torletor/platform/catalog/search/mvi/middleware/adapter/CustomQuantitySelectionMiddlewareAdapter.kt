package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

/**
 * Адаптер для обработки кастомных количеств товаров в карусели подборки (Selection) в поиске.
 * 
 * @see CustomQuantitySeenBeforeMiddlewareAdapter для SeenBefore режима
 */
class CustomQuantitySelectionMiddlewareAdapter : CustomQuantityMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState,
    GoodsSearchEffect.CustomQtySelectionClick
>(
    SelectionClickFilterTransform,
    SelectionGoodsLookup(),
    SelectionCountLookup(),
    SelectionToCustomQtyNavigation(),
    SelectionSource,
)
