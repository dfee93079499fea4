/*
 * Turns each fake-door press into an analytics event and a navigation effect that opens the
 * fake-door overlay. Press effects are picked out of the effect stream, and for each one a single
 * snapshot of the listing state is read. From that snapshot the code decides which list the goods
 * came from, logs the event if the goods are found, then emits navigation with the same source.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The listing name and category ids in arguments stay fixed per instance, so every press handled
 * here maps through the same listing context.
 */
class FakeDoorMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    /**
     * flatMapLatest cancels handling of an earlier press if a newer one arrives first; only the
     * first state value is read, so later state changes do not affect a press already in progress.
     */
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> = effects
        .filterIsInstance<GoodsListingEffect.FakeDoorPressed>()
        .flatMapLatest { pressed ->
            val state = states.first()
            flow {
                val carouselSelectionState = state.carouselSelectionState
                // The source depends on which list the pressed goods belongs to
                val isListingItem = state.goodsItemsState.items
                    ?.find { it.goods.id == pressed.goodsId } != null
                // Main listing items take priority over the selection carousel; goods found in
                // neither list fall back to PRODUCT_RECOMMEND_CATALOG.
                val source = if (isListingItem) {
                    when (arguments.listingName) {
                        GoodsListingName.ORDER_SAP_RECOMMENDATIONS,
                        GoodsListingName.MAIN_PAGE_CAROUSEL,
                        GoodsListingName.FAVOURITE_PERSONAL_RECOMMENDATIONS,
                        GoodsListingName.PERSONAL_CATEGORY_RECOMMENDATIONS,
                        GoodsListingName.FAVOURITE_FREQUENTLY_BOUGHT -> CustomQtySource.MAIN_PAGE_CAROUSEL

                        GoodsListingName.SIMILAR_OFFERS_CART,
                        GoodsListingName.SIMILAR_OFFERS_SEARCH,
                        GoodsListingName.SIMILAR_OFFERS_PURCHASE_HISTORY -> CustomQtySource.SIMILAR_PRODUCTS

                        GoodsListingName.DEEPLINK -> CustomQtySource.DEEPLINK

                        GoodsListingName.COMPLEMENTARY_RECOMMENDATIONS -> CustomQtySource.COMPLEMENT

                        GoodsListingName.BRAND_PRODUCTS -> CustomQtySource.BRAND

                        GoodsListingName.UNLIMIT_RECOMMENDATIONS_CART -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART

                        GoodsListingName.PROMO_ACTION_PRODUCT_LISTING -> CustomQtySource.PROMOACTION

                        GoodsListingName.SELECTION_CAROUSEL -> CustomQtySource.SELECTION_CAROUSEL

                        else -> CustomQtySource.CATALOG
                    }
                } else if (carouselSelectionState?.goods?.find { it.goods.id == pressed.goodsId } != null) {
                    CustomQtySource.SELECTION
                } else {
                    CustomQtySource.PRODUCT_RECOMMEND_CATALOG
                }
                // The lookup order differs from the source check: recommendations first, then
                // carousel, then main items. Goods present only in recommendations therefore get
                // source PRODUCT_RECOMMEND_CATALOG.
                val goods = state.listingRecommendationsState.goods
                    .find { it.goods.id == pressed.goodsId }?.goods
                    ?: carouselSelectionState?.goods?.find { it.goods.id == pressed.goodsId }?.goods
                    ?: state.goodsItemsState.items?.find { it.goods.id == pressed.goodsId }?.goods
                if (goods != null) {
                    // The regular price is sent only when it differs from the cost: cost 100 and
                    // regular 120 sends 120, while 100 and 100 sends null. Category and
                    // subcategory ids are sent only for the CATALOG source.
                    analytics.fdAddToCart(
                        goods.id,
                        goods.name,
                        goods.prices.cost,
                        goods.prices.costRegular.takeIf { it != goods.prices.cost },
                        source,
                        if (source == CustomQtySource.CATALOG) arguments.categoryAnalytics?.id else null,
                        if (source == CustomQtySource.CATALOG) arguments.subcategoryAnalytics?.id else null,
                        null
                    )
                }
                // Navigation is emitted even when no goods were found and nothing was logged.
                emit(GoodsListingEffect.Navigation.ToFakeDoorOverlay(pressed.goodsId, source))
            }
        }
}
