package com.torletor.kmp.mychoice.publicstate

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.listing.data.NextPageLoadingItemType
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.receivemethod.data.DeliveryType

data class MyChoicePublicState(
    val screenRestartKey: String,
    val selectedTab: MyChoiceTab,
    val chips: Chips,
    val content: Content,
    val filtersPanel: FiltersPanel,
    val search: Search,
    val isLoading: Boolean,
    val isNewPriceUi: Boolean,
    val isQuantityDiscountEnabled: Boolean,
) {
    data class Chip(
        val id: String,
        val name: String,
        val level: Int,
        val parentId: String,
    )

    sealed interface Chips {
        data object Hidden : Chips

        data object Skeleton : Chips

        data class Shown(
            val selectedId: String,
            val items: List<Chip>,
            val isSelectable: Boolean,
        ) : Chips
    }

    sealed interface Content {
        data class Error(
            val error: GoodsListingError,
            val isPullToRefresh: Boolean,
        ) : Content

        data object Loading : Content

        data class NothingFound(val filters: List<Filter>) : Content

        data class Empty(val selectedTab: MyChoiceTab) : Content

        data class Goods(
            val items: List<GoodsItem>,
            val needScrollToTop: Boolean,
            val nextPageLoadingItemType: NextPageLoadingItemType?,
            val isAdult: Boolean,
            val deliveryType: DeliveryType,
        ) : Content
    }

    data class GoodsItem(
        val id: String,
        val name: String,
        val packlessName: String?,
        val pack: String?,
        val unitName: String?,
        val imageUrl: String?,
        val imageUrls: List<String>,
        val mediumImageUrls: List<String>,
        val videoUrls: List<String>,
        val inFavorites: Boolean,
        val favoritesAnimationRequired: Boolean,
        val inDeliveryCount: Int,
        val isWeight: Boolean,
        val netWeight: Double?,
        val prices: Prices,
        val imageLabelText: String?,
        val discountNameplate: Badge?,
        val imageNameplates: List<Badge>,
        val ratingValue: Float?,
        val ratingVotes: Int?,
        val isAdult: Boolean,
        val isBlockedForSale: Boolean,
        val isOnlyPickup: Boolean,
        val isUnavailable: Boolean,
        val isPromo: Boolean,
        val isPartner: Boolean,
        val isFd: Boolean,
        val isPersonalPrice: Boolean,
        val isPinned: Boolean,
        val isPurchased: Boolean,
        val isQuantityDiscount: Boolean,
        val modelType: String?,
        val ruleId: String?,
        val goodsCategoryId: String?,
        val categoryName: String?,
        val subcategoryName: String?,
        val saleLimit: SaleLimit,
        val stampsPrices: List<StampsPrice>,
        val quantityDiscounts: List<QuantityDiscount>,
    ) {
        data class Prices(
            val costText: String,
            val costRegularText: String?,
            val priceText: String,
            val priceRegularText: String?,
            val mainPriceText: String,
            val mainRegularPriceText: String?,
            val mainPriceWithoutPointsText: String,
            val costWithoutPointsText: String,
            val priceWithoutPointsText: String,
            val preciseFullPriceText: String?,
            val preciseFullPriceWithoutPointsText: String?,
            val costWithoutPointsWithoutRoundingText: String?,
            val isLoyaltyCardPrice: Boolean,
            val isPromoActionPrice: Boolean,
            val isPromoCodeApplied: Boolean,
            val isSubscriptionPrice: Boolean,
        )

        data class Badge(
            val title: String,
            val backgroundColorHex: String?,
            val textColorHex: String?,
            val tooltipText: String?,
            val webLink: String?,
            val deeplink: String?,
        )

        data class SaleLimit(
            val minSaleQuantity: Int,
            val maxSaleQuantity: Int,
            val foldQuantity: Int,
        )

        data class StampsPrice(
            val percent: Float,
            val value: Int,
            val priceText: String,
        )

        data class QuantityDiscount(
            val quantityStart: Int,
            val quantityEnd: Int,
            val name: String,
            val discountValue: Int,
            val costText: String,
            val priceText: String,
            val isSelected: Boolean,
        )
    }

    enum class FiltersPanelMode {
        HIDDEN,
        SORTING_ONLY,
        FILTERS_AND_SORTING,
    }

    data class DiscountSwitch(
        val title: String,
        val filterPosition: Int,
        val checked: Boolean,
    )

    data class FiltersPanel(
        val mode: FiltersPanelMode,
        val sortType: SortType,
        val filtersList: List<Filter>,
        val discountSwitch: DiscountSwitch?,
    )

    data class Search(
        val query: String?,
        val forceUpdateCounter: Int,
        val isLoading: Boolean,
    )
}
