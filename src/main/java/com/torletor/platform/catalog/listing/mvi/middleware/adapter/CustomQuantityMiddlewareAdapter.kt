package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.Flow

/**
 * Binds the generic custom quantity middleware to the goods listing effect and state types. Every
 * selector, mapper and the flags value is supplied by the caller and passed through unchanged, in
 * the order the base adapter declares them.
 */
internal class CustomQuantityMiddlewareAdapter(
    clickFlow: (Flow<*>) -> Flow<GoodsListingEffect.Items.CustomQtyClick>,
    quantitySelector: (GoodsListingEffect.Items.CustomQtyClick, GoodsListingState) -> Int,
    stateSelector: (GoodsListingEffect.Items.CustomQtyClick, Int) -> GoodsListingEffect,
    paramsMapper: (CustomQtyParams) -> GoodsListingEffect.Navigation.ToCustomQtyBottomSheet,
    navigationMapper: (GoodsListingState) -> CustomQtySource,
    searchCategorySelector: (GoodsListingState) -> String?,
    categoryIdSelector: (GoodsListingState) -> String?,
    subcategoryIdSelector: (GoodsListingState) -> String?,
    flags: Int
) : CustomQuantityMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Items.CustomQtyClick>(
    clickFlow,
    quantitySelector,
    stateSelector,
    paramsMapper,
    navigationMapper,
    searchCategorySelector,
    categoryIdSelector,
    subcategoryIdSelector,
    flags,
)
