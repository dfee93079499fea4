/*
 * Pairs each listing view-state variant with the callbacks and flags its UI needs, so one sealed
 * value carries everything needed to draw one screen state. Items, Placeholder and Error each wrap
 * the matching ListingViewState subtype. Because the hierarchy is sealed, a when over it can cover
 * all three cases without an else branch. Only Items holds optional sections (recommendations,
 * banners, carousel selection, UI catalog, one-click filters), each given as a nullable view state
 * plus nullable listeners.
 */
package com.torletor.platform.listing.android

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.uicatalog.UiCatalogViewState

/**
 * Состояние листинга с зависимостями, которые относятся к JC.
 */
sealed class ListingViewStateWithListeners {

    /**
     * Each optional section's view state and listeners default to null, and nothing here forces
     * them to be set together. The skeleton flags default to false. chipsViewState has no default,
     * so callers must pass it even when it is null.
     */
    data class Items(
        val viewState: ListingViewState.Items,
        /** ViewState and listeners for listing recommendations */
        val listingRecommendationsViewState: ListingViewState.Items.ListingRecommendationsViewState? = null,
        val listingRecommendationsListeners: ProductPreviewListeners? = null,
        val chipsViewState: ChipsViewState?,
        val listeners: ItemsListeners,
        val productPreviewListeners: ProductPreviewListeners,
        val listStateLaunchedEffectListeners: ListStateLaunchedEffectListeners,
        val isAdult: Boolean,
        val deliveryType: DeliveryType,
        val bannerViewState: ListingViewState.Items.ListingBannersViewState? = null,
        val bannersListeners: BannersListeners? = null,
        val singleBannerListeners: SingleBannerListeners? = null,
        val carouselSelectionViewState: CarouselSelectionViewState? = null,
        val carouselSelectionListeners: CarouselSelectionListeners? = null,
        val needShowBannersSkeleton: Boolean = false,
        val needShowSelectionSkeleton: Boolean = false,
        val supportsLoyaltyPoints: Boolean,
        val uiCatalogViewState: UiCatalogViewState? = null,
        val uiCatalogListeners: UiCatalogListeners? = null,
        val filtersOneClickPanelViewState: FiltersOneClickPanelViewState? = null,
        val filtersOneClickListeners: FiltersOneClickListeners? = null,
        val errorListeners: ErrorListeners? = null,
        val expSearchPlpSlider: Boolean = false
    ) : ListingViewStateWithListeners()

    /**
     * Carries supportsLoyaltyPoints like Items, while Error does not.
     */
    data class Placeholder(
        val viewState: ListingViewState.Placeholder,
        val listeners: PlaceholderListeners,
        val supportsLoyaltyPoints: Boolean
    ) : ListingViewStateWithListeners()

    data class Error(
        val viewState: ListingViewState.Error,
        val listeners: ErrorListeners
    ) : ListingViewStateWithListeners()
}
