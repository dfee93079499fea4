/*
 * Chooses the custom quantity source only from the listing name in the constructor arguments. The
 * state passed to invoke is never read, so each instance always returns the same source. Several
 * listing names share one source, and any name not listed falls back to catalog.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.customqty.CustomQtySource

// Maps the listing the goods were opened from to the source reported for custom quantity selection.
class CustomQtySourceSelector(private val arguments: GoodsListingArguments) : (GoodsListingState) -> CustomQtySource {

    override fun invoke(state: GoodsListingState): CustomQtySource {
        return when(arguments.listingName) {
            // All related items variants and the promo action listing report the main page
            // carousel.
            GoodsListingName.RELATED_ITEMS,
            GoodsListingName.RELATED_ITEMS_VIA,
            GoodsListingName.RELATED_ITEMS_BONUS,
            GoodsListingName.RELATED_ITEMS_CO_BRENDING,
            GoodsListingName.PROMO_ACTION -> CustomQtySource.MAIN_PAGE_CAROUSEL
            // Both preroll banner listings and the analog carousel count as similar products.
            GoodsListingName.COMPOSE_MAIN_PAGE_PREROLL_BANNER_COMPLEMENT,
            GoodsListingName.COMPOSE_MAIN_PAGE_PREROLL_BANNER_SUBCATEGORY,
            GoodsListingName.COMPOSE_MAIN_PAGE_CAROUSEL_ANALOG -> CustomQtySource.SIMILAR_PRODUCTS
            GoodsListingName.COMPOSE_MAIN_PAGE_CAROUSEL_COMPLIMENT -> CustomQtySource.COMPLEMENT
            GoodsListingName.COMPOSE_MAIN_PAGE_DEEPLINK -> CustomQtySource.DEEPLINK
            GoodsListingName.BRAND -> CustomQtySource.BRAND
            GoodsListingName.PREROOL_BANNER_COMPOSE_SFERA_CART -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
            GoodsListingName.COMPOSE_MAIN_PAGE_CAROUSEL_PROMO_ACTION -> CustomQtySource.PROMOACTION
            // Names missing from every branch land in else, so CATALOG itself gets the catalog
            // source.
            GoodsListingName.RECIPE -> CustomQtySource.SELECTION_CAROUSEL
            else -> CustomQtySource.CATALOG
        }
    }
}
