package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.catalog.listing.mvi.ViewedMediaData
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

data class GoodsSearchState(
    val screenUuid: String,
    val isAdult: Boolean,
    val isAuthorized: Boolean?,
    val screenFlow: ScreenFlow,
    val searchText: String,
    val lastSearchText: String,
    val isAiSearch: Boolean,
    val aiProcessedQueries: List<*>,
    val isSearchLoading: Boolean,
    val searchForceUpdateCounter: Int,
    val customSearchHint: String?,
    val history: List<String>?,
    val suggestions: List<String>?,
    val needReplaceLast: Boolean,
    val suggestionsCategories: List<Category>?,
    val isSuggestionsLoading: Boolean,
    val suggestionsItems: List<GoodsWithAnimation>?,
    val commonError: BaseError?,
    val activeSuggestionsType: SuggestionsType,
    val chipsState: ChipsState,
    val goodsItemsState: GoodsItemsState,
    val listingRecommendationsState: ListingRecommendationsState,
    val stampsState: StampsState,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val carouselSelectionState: CarouselSelectionState?,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val lifecycleState: LifecycleState,
    val keyboardShownOnStart: Boolean,
    val expNewPromoState: ExpNewPromoState,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val recentOrders: List<Order>,
    val lastAddedGoodsId: String?,
    val visibleItems: VisibleItemsState,
    val visibleSelectionItems: VisibleItemsState,
    val visibleItemsRecommendation: VisibleItemsState,
    val visibleItemsSeenBefore: VisibleItemsState,
    val visibleSuggestionsItems: VisibleSuggestionsItemsState,
    val searchCount: Int,
    val isDiscountFilterEnabled: Boolean,
    val isDiscountFilterApplied: Boolean,
    val isNewEmptyResponseShown: Boolean,
    val isRestartRequested: Boolean,
    val deliveryType: DeliveryType,
    val missionParamsState: MissionParamsState,
    val isSelectionCarousel: CarouselSelections,
    val customQtyGoodsId: String?,
    val supportsLoyaltyPoints: Boolean,
    val listingBannersState: ListingBannersState,
    val expSearchUnifiedCmsWidgets: Boolean,
    val viewedMedia: MutableMap<String, ViewedMediaData>,
    val viewedMediaSuggestions: MutableMap<String, ViewedMediaData>,
    val isSuggestionsItemsLoading: Boolean,
    val sortDialogState: SortType?,
    val canShowCustomQtyOnboarding: Boolean,
    val listingScreenAnalyticsWasSent: Boolean,
    val seenBeforeState: SeenBeforeState,
    val requestFocus: Boolean = false,
    val isFiltersApplied: Boolean = false,
) {

    enum class ScreenFlow { SEARCH, LISTING }

    enum class SuggestionsType { HISTORY, SUGGESTION }

    data class ChipsState(
        val chips: List<Category>?,
        val selectedId: String?,
        val filteredChips: List<Category>?,
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
    )

    data class GoodsItemsState(
        val categoryId: String?,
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

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState,
    )

    data class FiltersState(val newFilters: List<Filter>?)

    data class SortingState(val sortType: SortType, val isInitLoading: Boolean)

    data class MissionParamsState(val userStore: UserStore?, val missionChangeRequested: Boolean)

    data class VisibleItemsState(val items: Map<String, VisibleAnalytics>)

    data class VisibleSuggestionsItemsState(val items: Map<String, VisibleAnalytics>)

    data class SeenBeforeState(
        val ids: List<String>,
        val goods: List<GoodsWithAnimation>,
        val isLoading: Boolean,
    )
}
