/*
 * Binds the custom quantity middleware adapter to recommendation carousel clicks. The filter picks
 * those clicks out of the effect flow, the goods and count lookups read the listing state by the
 * clicked goods id, and fixed objects supply the source tag and the bottom sheet effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware

class CustomQuantityRecommendationMiddlewareAdapter :
    CustomQuantityMiddleware.Adapter<
        GoodsListingEffect,
        GoodsListingState,
        GoodsListingEffect.RecommendationsCarousel.CustomQtyClick,
        >(
        effectFilter = RecommendationClickFilter,
        goods = RecommendationGoodsLookup,
        inCartCount = RecommendationCountLookup,
        source = RecommendationCatalogSource,
        openBottomSheetEffect = RecommendationBottomSheetNavigation,
    )
