/*
 * Reduces navigation events. Nearly all of them leave the state as is, and only two store
 * something: opening the custom quantity sheet records which goods it is for, and showing the
 * custom quantity onboarding turns its flag off.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class NavigateReducer : (
    GoodsSearchEffect.Navigate,
    GoodsSearchState
) -> GoodsSearchState? {

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(
        event: GoodsSearchEffect.Navigate,
        state: GoodsSearchState
    ): GoodsSearchState? = when (event) {
        // The when is an expression without else, so each Navigate subtype must be listed. Adding
        // one breaks compilation until it is placed somewhere, and any subtype placed in this
        // group returns the same state object.
        GoodsSearchEffect.Navigate.ToFilters,
        is GoodsSearchEffect.Navigate.ToGoodsDetails,
        is GoodsSearchEffect.Navigate.SeenBeforeToGoodsDetails,
        is GoodsSearchEffect.Navigate.AllClickSeenBefore,
        GoodsSearchEffect.Navigate.ToSort,
        GoodsSearchEffect.Navigate.ToAuth,
        GoodsSearchEffect.Navigate.ToAvailableDiscounts,
        is GoodsSearchEffect.Navigate.ToListing,
        is GoodsSearchEffect.Navigate.AdultRequest,
        is GoodsSearchEffect.Navigate.BlockingForSaleSheet,
        is GoodsSearchEffect.Navigate.OnlyPickupSheet,
        GoodsSearchEffect.Navigate.Back,
        GoodsSearchEffect.Navigate.ToRoot,
        is GoodsSearchEffect.Navigate.ToRecommendationsGoodsDetails,
        is GoodsSearchEffect.Navigate.ToSimilarGoods,
        is GoodsSearchEffect.Navigate.ToGoodsDetailsFromSuggestions,
        is GoodsSearchEffect.Navigate.AdultRequestFromSuggestions,
        is GoodsSearchEffect.Navigate.BlockingForSaleSheetFromSuggestions,
        is GoodsSearchEffect.Navigate.ToAllSelection,
        is GoodsSearchEffect.Navigate.ToAdvBottomSheet,
        is GoodsSearchEffect.Navigate.OnlyDeliverySheet,
        is GoodsSearchEffect.Navigate.ToCarouselGoodsDetails,
        is GoodsSearchEffect.Navigate.Banner,
        is GoodsSearchEffect.Navigate.SingleBanner,
        is GoodsSearchEffect.Navigate.ToFilterOneClick,
        GoodsSearchEffect.Navigate.ToCategoryFilter,
        is GoodsSearchEffect.Navigate.ToFakeDoorOverlay
        -> state
        is GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet -> {
            // Only the goods id from the sheet parameters is kept, overwriting any earlier one;
            // the other parameters are not stored in state.
            state.copy(
                customQtyGoodsId = event.params.goodsId
            )
        }
        is GoodsSearchEffect.Navigate.CustomQtyOnboardingShow -> state.copy(canShowCustomQtyOnboarding = false)
    }
}
