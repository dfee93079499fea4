package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

/**
 * The state argument is ignored, so every call returns the same recommendation catalog source tag.
 */
object RecommendationCatalogSource : (GoodsListingState) -> CustomQtySource {
    override fun invoke(state: GoodsListingState): CustomQtySource =
        CustomQtySource.PRODUCT_RECOMMEND_CATALOG
}
