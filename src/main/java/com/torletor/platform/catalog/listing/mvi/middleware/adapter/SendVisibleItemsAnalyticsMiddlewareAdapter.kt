/*
 * Adapts the shared visible-items analytics middleware to the goods listing. It picks
 * SendVisibleItemsAnalytics effects out of the effect flow and reads the visible items from state.
 * It takes the recommendation id from state, falling back to the arguments, and uses an empty
 * string when both are null. The log step turns that empty string back into null, derives the
 * listing name and origin from the arguments, and passes everything, with the category info from
 * state, to CatalogAnalytics.viewItem. ClearVisibleItems is supplied as the clear effect, and the
 * source is fixed at 0.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Представляет адаптер [SendVisibleItemsAnalyticsMiddleware.Adapter],
 * необходимый для тонкой настройки [SendVisibleItemsAnalyticsMiddleware].
 */
class SendVisibleItemsAnalyticsMiddlewareAdapter(
    val analytics: CatalogAnalytics,
    arguments: GoodsListingArguments,
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsListingEffect,
    GoodsListingState,
    GoodsListingEffect.SendVisibleItemsAnalytics
    >(
    { actor ->
        actor.filterIsInstance<GoodsListingEffect.SendVisibleItemsAnalytics>()
    },
    { state ->
        state.visibleItems.items
    },
    { state ->
        (state.goodsItemsState.recommendationId ?: arguments.recommendationListId).orEmpty()
    },
    source = { 0 },
    log = { visibleItemsAnalyticsData, _, recommendationListId, state ->
        val recommendationId = recommendationListId.ifEmpty { null }
        val mode = arguments.mode
        val marketingInstrumentPlace = arguments.marketingInstrumentPlace
        val listingName = arguments.listingName
        // Listing name: promo listings are reported as PROMOACTION, otherwise the given name or CATALOG
        val name = if (marketingInstrumentPlace != null) {
            // A non-null marketingInstrumentPlace overrides listingName, so a promo listing opened
            // with listingName SIMILAR_PRODUCTS_CART is still reported as PROMOACTION.
            GoodsListingName.PROMOACTION
        } else {
            // CATALOG is used only when listingName is null.
            listingName ?: GoodsListingName.CATALOG
        }
        // Where the listing was opened from
        val catalogFrom = when {
            // This branch is checked first, so any promo listing reports CATALOG as its origin
            // whatever listingName holds.
            marketingInstrumentPlace != null -> GoodsListingName.CATALOG
            // The similar-products listing opened from the cart is reported as coming from
            // SIMILAR_PRODUCTS_BUTTON.
            listingName == GoodsListingName.SIMILAR_PRODUCTS_CART -> GoodsListingName.SIMILAR_PRODUCTS_BUTTON
            // If mode is not SelectionCarousel, the cast yields null and catalogFrom is null,
            // without falling back to CATALOG.
            listingName == GoodsListingName.CAROUSEL_SELECTION ->
                (mode as? GoodsListingMode.SelectionCarousel)?.listingNameForSelection
            else -> listingName ?: GoodsListingName.CATALOG
        }
        val goodsId = arguments.goodsIdForRelated
            ?: (mode as? GoodsListingMode.Related)?.fromCarouselGoodsId
        val categoryInfoState = state.categoryInfoState
        analytics.viewItem(
            visibleItemsAnalyticsData.listIds,
            name,
            visibleItemsAnalyticsData.noPhotoIds,
            recommendationId,
            catalogFrom,
            visibleItemsAnalyticsData.modelType,
            visibleItemsAnalyticsData.features,
            visibleItemsAnalyticsData.itemPrice,
            visibleItemsAnalyticsData.itemFullPrice,
            goodsId,
            recommendationId,
            arguments.goalScheduleId.toString(),
            categoryInfoState.categoryName,
            categoryInfoState.categoryId,
            categoryInfoState.subcategoryName,
            categoryInfoState.subcategoryId,
        )
    },
    clearEffect = {
        GoodsListingEffect.ClearVisibleItems
    }
)
