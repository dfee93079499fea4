package com.torletor.platform.listing.android

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

sealed class ListingViewState {

    data class Items(
        val multiBoxStatus: Boolean,
        val isDataLoaded: Boolean,
        val filters: ArrayList<Filter>?,
        val listingRecommendationsViewState: ListingRecommendationsViewState?,
        val bannerViewState: ListingBannersViewState?,
        val bottomLoaderType: NextPageLoadingItemType?,
        val isToastEnabled: Boolean,
        val listStateLaunchedEffectParams: ListStateLaunchedEffectParams,
        val isDiscountFilterEnabled: Boolean,
        val areZeroPricesShown: Boolean,
        val deliveryType: DeliveryType,
        val selectedMarketShopId: String?,
        val carouselSelectionViewState: CarouselSelectionViewState?,
        val isCarouselEnabled: Boolean,
        val hasClubCard: Boolean,
        val isChipsVisible: Boolean,
        val isSortingEnabled: Boolean,
        val showMayBeInterest: Boolean,
        val errorSearchViewState: ErrorSearchViewState?,
        val isSeparatedGoodsImageStyleEnabled: Boolean,
        val expSearchPlpSlider: Boolean,
        val itemsRows: List<VerticalProductRowData>,
        val isAuthorizedUser: Boolean,
        val expSearchDynamicCardHeight: Boolean,
        val isMinDurationSearchEnabled: Boolean,
        val isTextSuggestVisible: Boolean = false,
        val isLoadingAllSearchScreen: Boolean = false,
        val needShowSelectionSkeleton: Boolean = false,
        val isThreeLineNamesEnabled: Boolean = false,
        val cmsPlaceListingRowSlots: List<CmsPlaceListingRowSlot>? = null,
        val isTiles: Boolean = false,
    ) : ListingViewState() {
        val isLoading: Boolean get() = !isDataLoaded
        val bannerScrollViewState: BannerScrollViewState?
            get() = (bannerViewState?.topBannersCarouselViewState as? ListingBannersViewState.TopBannersCarouselViewState.Available)
                ?.bannerScrollViewState

        data class VerticalProductRowData(
            val firstGoods: VerticalProductPreviewData,
            val secondGoods: VerticalProductPreviewData?,
            val rowIndex: Int,
        )

        data class ListingRecommendationsViewState(
            val recommendations: ImmutableList<VerticalProductPreviewData>,
            val addedToCartItemId: String?,
            val isLoading: Boolean,
            val isNeedToShow: Boolean,
        )

        data class ListingBannersViewState(
            val topBannersCarouselViewState: TopBannersCarouselViewState,
            val singleBannersViewState: SingleBannersViewState,
        ) {
            sealed interface TopBannersCarouselViewState {
                data class Available(
                    val bannersViewState: BannerViewState,
                    val bannerScrollViewState: BannerScrollViewState,
                ) : TopBannersCarouselViewState

                data object None : TopBannersCarouselViewState
            }

            sealed interface SingleBannersViewState {
                data class Available(
                    val singleBanners: ImmutableList<SingleBannerItemViewState>,
                ) : SingleBannersViewState

                data object None : SingleBannersViewState
            }

            data class SingleBannerItemViewState(
                val bannerLine: Int,
                val closableBannerViewState: ClosableBannerViewState,
            )
        }
    }

    data class Error(
        val title: String,
        val subtitle: String,
        val shouldShowDummy: Boolean = false,
        val isLoading: Boolean = false,
    ) : ListingViewState()

    data class Placeholder(
        val title: String,
        val subtitle: String,
        val shouldShowDummy: Boolean,
        val dummyTitle: String,
        val type: Type,
        val hasClubCard: Boolean,
    ) : ListingViewState() {
        enum class Type {
            NOT_FOUND,
            EMPTY,
            EMPTY_RESPONSE,
            EMPTY_QUERY,
            EMPTY_CATALOG,
            EMPTY_FAVORITES,
        }
    }
}
