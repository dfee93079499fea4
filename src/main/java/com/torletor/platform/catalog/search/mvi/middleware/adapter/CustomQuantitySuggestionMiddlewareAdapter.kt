package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CountedGoodsEffectCreator
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SingleGoodsEffectCreator
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

// класс навешивает в middleware логику для Сustom Qty, которая касается состояния саджеста
class CustomQuantitySuggestionMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.SuggestionsGoods.CustomQtyClick>(
        flowFilter = CustomQuantitySuggestionFilterFunction(),
        goodsIdAccessor = { clickEffect -> clickEffect.goodsId },
        getGoods = SuggestionGoodsFinder(),
        goodsCountAccessor = SuggestionGoodsCountProvider(),
        customQtyEffectCreator = CustomQuantityEffectCreator(),
        singleGoodsEffectCreator = SingleGoodsEffectCreator(),
        countedGoodsEffectCreator = CountedGoodsEffectCreator(),
        openEahDialogEffectCreator = { richProduct ->
            GoodsSearchEffect.Cart.Dialogs.CustomQtyUsedEahButton(richProduct)
        }
    )
