package com.torletor.platform.catalog.listing.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.kmp.receivemethod.data.DeliveryType

data class GoodsListingState(
    val screenUuid: String,
    val chipsState: ChipsState,
    val stampsState: StampsState,
    val goodsItemsState: GoodsItemsState,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val commonError: BaseError?,
    val isAuthorized: Boolean?,
    val isShowBottomSheet: Boolean,
    val bottomSheetDataState: BottomSheetDataState,
    val lifecycleState: LifecycleState,
    val categoryName: String,
    val expNewPromoState: ExpNewPromoState,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val recentOrders: List<Order>,
    val fromCarouselType: FromCarouselType?,
    val visibleItems: VisibleItemsState,
    val visibleSelectionsItems: VisibleItemsState,
    val visibleItemsRecommendation: VisibleItemsState,
    val isDiscountFilterEnabled: Boolean,
    val isAdult: Boolean,
    val isDiscountFilterApplied: Boolean,
    val bannersState: ListingBannersState,
    val listingRecommendationsState: ListingRecommendationsState,
    val deliveryType: DeliveryType,
    val missionParamsState: MissionParamsState,
    val isSelectionCarousel: CarouselSelections,
    val carouselSelectionState: CarouselSelectionState?,
    val supportsLoyaltyPoints: Boolean,
    val isFiltersApplied: Boolean,
    val categories: List<Category>,
    val categoryInfoState: CategoryInfoState,
    val categoryOpenMode: CategoryOpenMode,
    val viewedMedia: MutableMap<String, ViewedMediaData>,
    val customQtyGoodsId: String?,
    val canShowCustomQtyOnboarding: Boolean,
    val cmsPlacesPageKey: CmsPageKey,
    val isRecentlySeen: Boolean,
    val subscriptionCatalogBanner: SubscriptionCatalogBanner?,
) {

    data class ChipsState(
        val chips: List<Category>?,
        val selectedId: String?,
        val filteredIds: List<String>?,
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val isExpand: Boolean,
    )

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState,
    )

    data class GoodsItemsState(
        val pageId: String?,
        val categoryId: String?,
        val goodsIds: List<String>?,
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val items: List<GoodsWithAnimation>?,
        val updatedSyncedGoods: List<Goods>?,
        val newFilterSettings: List<Filter>?,
        val localGoods: Map<String, LocalGoods>,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val isEndReached: Boolean,
        val needScrollItemsToTop: Boolean,
        val recommendationId: String?,
    ) {
        val updatedGoodsWithAnimation: List<GoodsWithAnimation>? get() = items?.map { cachedItem ->
            updatedSyncedGoods?.find { it.id == cachedItem.goods.id }
                ?.let { syncedItem ->
                    cachedItem.copy(
                        goods = cachedItem.goods.copy(
                            inDepoCount = syncedItem.inDepoCount,
                            prices = syncedItem.prices.withSubscriptionFieldsFrom(cachedItem.goods.prices)
                        )
                    )
                } ?: cachedItem
        }
    }

    data class FiltersState(val newFilters: List<Filter>?)

    data class SortingState(val sortType: SortType, val isInitLoading: Boolean)

    data class MissionParamsState(val userStore: UserStore?, val missionChangeRequested: Boolean)

    data class VisibleItemsState(val items: Map<String, VisibleAnalytics>)

    data class CategoryInfoState(
        val categoryName: String?,
        val categoryId: String?,
        val subcategoryName: String?,
        val subcategoryId: String?,
    )

    enum class CategoryOpenMode { CHIPS, TILES }

    sealed class BottomSheetDataState {
        data object Stamps : BottomSheetDataState()
        data class Advert(val message: String) : BottomSheetDataState()
    }
}
