package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

// класс навешивает в middleware логику для Сustom Qty, которая касается состояния саджеста
class CustomQuantitySuggestionMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.SuggestionsGoods.CustomQtyClick>(
        effectFilter = CustomQuantitySuggestionFilterFunction(),
        goods = SuggestionGoodsFinder(),
        inCartCount = SuggestionGoodsCountProvider(),
        openBottomSheetEffect = { GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet(it) },
        source = SearchCustomQtySourceMapper(),
        searchRequest = SearchTextMapper(),
    )
