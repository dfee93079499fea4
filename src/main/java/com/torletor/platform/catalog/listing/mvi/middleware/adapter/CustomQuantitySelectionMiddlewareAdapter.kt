/*
 * Binds the custom quantity middleware adapter to selection clicks, using the same five roles as
 * the recommendation adapter. Its goods lookup reads the nullable carousel selection state instead
 * of the recommendations list.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

class CustomQuantitySelectionMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<
        GoodsListingEffect,
        GoodsListingState,
        GoodsListingEffect.CustomQtySelectionClick,
        >(
        effectFilter = SelectionClickFilter,
        goods = SelectionGoodsLookup,
        inCartCount = SelectionCountLookup,
        source = SelectionCatalogSource,
        openBottomSheetEffect = SelectionBottomSheetNavigation,
    )
