/*
 * Feeds the custom-quantity middleware with the similar-goods pieces: a click filter, goods and
 * count lookups, a source selector and a bottom-sheet effect builder, all passed in rather than
 * built here.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow

public class CustomQuantityMiddlewareAdapter(
    filterClicks: (Flow<Any>) -> Flow<GoodsSimilarEffect.Items.CustomQtyClick>,
    goodsOf: (
        GoodsSimilarEffect.Items.CustomQtyClick,
        GoodsSimilarState
    ) -> Goods?,
    countOf: (
        GoodsSimilarEffect.Items.CustomQtyClick,
        GoodsSimilarState
    ) -> Int,
    sourceOf: (GoodsSimilarState) -> CustomQtySource,
    toBottomSheet: (CustomQtyParams) -> GoodsSimilarEffect
) : CustomQuantityMiddleware.Adapter<
    GoodsSimilarEffect,
    GoodsSimilarState,
    GoodsSimilarEffect.Items.CustomQtyClick
    >(filterClicks, goodsOf, countOf, toBottomSheet, sourceOf)
