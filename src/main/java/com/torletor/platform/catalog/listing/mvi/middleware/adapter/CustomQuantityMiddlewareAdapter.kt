/*
 * Configures the shared custom quantity middleware for the goods listing by plugging in the
 * filter, selectors and mapper from this package.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.Flow

internal class CustomQuantityMiddlewareAdapter(
    arguments: GoodsListingArguments
) : CustomQuantityMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Items.CustomQtyClick>(
    effectFilter = CustomQuantityClickFilter,
    goods = { click, state -> state.goodsItemsState.items?.find { it.goods.id == click.goodsId }?.goods },
    inCartCount = LocalGoodsCountSelector(),
    openBottomSheetEffect = CustomQtyBottomSheetMapper(),
    source = CustomQtySourceSelector(arguments),
    categoryId = { CategoryIdSelector(arguments)(it).orEmpty() },
    subcategoryId = { SubcategoryIdSelector(arguments)(it).orEmpty() },
)
