/*
 * Builds the UI view states of a product listing screen from goods, cart-side local goods,
 * recommendations, banners, carousel selections, categories, filters and errors. The main path is
 * getGoodsViewState: it groups products into rows of at most two, each mapped through
 * mapToVerticalProductPreviewData, which hands them to GoodsToVerticalProductPreviewMapper
 * together with the shared CartCache, then adds flags, toggle values and brand config to one
 * ListingViewState.Items. Category chips get a synthetic "All" chip placed in front of them, while
 * error and placeholder states come from the error formatter and string resources. The mapper
 * keeps no mutable state of its own, and every call builds fresh lists.
 */
package com.torletor.platform.listing.android

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.lansatec.core.error.errors.BaseError
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.mvi.CarouselSelectionState
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.BigSkuValue
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds only injected collaborators; toggles and brand config are read again on every call, so
 * results follow their current values rather than values captured at construction.
 */
@Suppress("LongParameterList")
class ListingViewStateMapper(
    val context: Context,
    val errorTextFormatter: ListingErrorTextFormatter,
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache,
    val brandConfigProvider: BrandConfigProvider
) {
    /**
     * Builds the goods rows first, then passes them with the other sections to
     * ListingViewState.Items. Every product shown, including recommendation and carousel goods,
     * must have an entry in localGoods, because the row mapper looks it up with getValue.
     */
    @Suppress("LongMethod")
    fun getGoodsViewState(
        items: List<GoodsWithAnimation>?,
        localGoods: Map<String, LocalGoods>,
        filters: ArrayList<Filter>? = null,
        recommendationsState: ListingRecommendationsState? = null,
        bannersState: ListingBannersState? = null,
        isRecommendationsEnabled: Boolean,
        isDataLoaded: Boolean,
        isToastEnabled: Boolean,
        multiBoxStatus: Boolean,
        loadingItem: NextPageLoadingItemType?,
        itemsColumnsNumber: Int,
        pageSize: Int = 0,
        areZeroPricesShown: Boolean,
        isBigSkuEnabled: Boolean = false,
        deliveryType: DeliveryType,
        selectedMarketShopId: String? = null,
        carouselSelectionState: CarouselSelectionState? = null,
        isCarouselEnabled: Boolean = true,
        isBannersCarouselEnabled: Boolean = false,
        isSingleBannerEnabled: Boolean = false,
        isSortingEnabled: Boolean = false,
        isNoSearchResultsState: Boolean = false,
        errorSearchViewState: ErrorSearchViewState? = null,
        isSeparatedGoodsImageStyleEnabled: Boolean = false,
        isAuthorizedUser: Boolean = false,
        isMinDurationSearchEnabled: Boolean = false,
        needScrollItemsToTop: Boolean = false,
        isShowTilesAsFirst: Boolean = false,
        cmsPlaceListingRowSlots: List<CmsPlaceListingRowSlot>? = null
    ): ListingViewState.Items {
        val togglesRepository = togglesRepository
        val emptyItems = emptyList<GoodsWithAnimation>()
        val newItems = mutableListOf<ListingViewState.Items.VerticalProductRowData>()
        // With big SKUs on, products are not paired purely by position: a big SKU gets a row of
        // its own, and a regular product is paired with the next regular one, even if big SKUs lie
        // between them. For example, A, B(big), C, D gives rows [A, C], [B], [D], so C moves ahead
        // of B.
        if (isBigSkuEnabled) {
            val biGoodsList = togglesRepository.plpBigSkuList()
            // Copies into a new list so the removals below never change the caller's list; null
            // items behave like an empty list and give no rows.
            val goods = ArrayList(items ?: emptyItems)
            var index = 0
            // A regular product is paired with the next regular one, a big SKU takes a whole row
            while (goods.isNotEmpty()) {
                val firstGoods = goods.first()
                // The first element is always removed, so the loop shrinks the list by at least
                // one item per turn and always ends.
                goods.remove(firstGoods)
                if (!firstGoods.isBigSku(biGoodsList)) {
                    // firstOrNull returns the earliest equal element, so remove(it) takes out
                    // exactly that occurrence even when duplicates are present.
                    val secondGoods = goods.firstOrNull { !it.isBigSku(biGoodsList) }
                        ?.also { goods.remove(it) }

                    newItems.add(
                        ListingViewState.Items.VerticalProductRowData(
                            firstGoods = mapToVerticalProductPreviewData(
                                goodsWithAnimation = firstGoods,
                                localGoods = localGoods,
                                itemsColumnsNumber = itemsColumnsNumber,
                                biGoodsList = biGoodsList,
                                isCatalogue = false,
                                areZeroPricesShown = areZeroPricesShown
                            ),
                            secondGoods = secondGoods?.let {
                                mapToVerticalProductPreviewData(
                                    goodsWithAnimation = secondGoods,
                                    localGoods = localGoods,
                                    itemsColumnsNumber = itemsColumnsNumber,
                                    biGoodsList = biGoodsList,
                                    isCatalogue = false,
                                    areZeroPricesShown = areZeroPricesShown
                                )
                            },
                            rowIndex = index
                        )
                    )
                } else {
                    // A big SKU never gets a partner, so its row always has a null second slot.
                    newItems.add(
                        ListingViewState.Items.VerticalProductRowData(
                            firstGoods = mapToVerticalProductPreviewData(
                                goodsWithAnimation = firstGoods,
                                localGoods = localGoods,
                                itemsColumnsNumber = itemsColumnsNumber,
                                biGoodsList = biGoodsList,
                                isCatalogue = false,
                                areZeroPricesShown = areZeroPricesShown
                            ),
                            secondGoods = null,
                            rowIndex = index
                        )
                    )
                }
                // Counts rows, not products: in the A, B(big), C, D example the indexes run 0 to 2
                // for four products.
                index++
            }
        } else {
            val goodsList = items ?: emptyItems
            // (size + 1) / 2 rows round up for odd counts. With 5 items the range is 0..2, and row
            // 2 holds item 4 with getOrNull(5) giving an empty second slot. With 0 items the range
            // is 0..-1, so no rows are added.
            IntRange(0, (goodsList.size + 1) / 2 - 1).forEach {
                newItems.add(
                    ListingViewState.Items.VerticalProductRowData(
                        firstGoods = mapToVerticalProductPreviewData(
                            goodsWithAnimation = goodsList[it * 2],
                            localGoods = localGoods,
                            itemsColumnsNumber = itemsColumnsNumber,
                            biGoodsList = null,
                            isCatalogue = false,
                            areZeroPricesShown = areZeroPricesShown
                        ),
                        secondGoods = goodsList.getOrNull(it * 2 + 1)?.let { secondGoods ->
                            mapToVerticalProductPreviewData(
                                goodsWithAnimation = secondGoods,
                                localGoods = localGoods,
                                itemsColumnsNumber = itemsColumnsNumber,
                                biGoodsList = null,
                                isCatalogue = false,
                                areZeroPricesShown = areZeroPricesShown
                            )
                        },
                        rowIndex = it
                    )
                )
            }
        }

        // Arguments are mostly positional, so their order must match the ListingViewState.Items
        // constructor. The built rows are replaced by an empty list whenever errorSearchViewState
        // is non-null.
        return ListingViewState.Items(
            multiBoxStatus,
            isDataLoaded,
            filters,
            recommendationsState?.let {
                // Recommendation cards are mapped as catalogue items and without the big SKU list,
                // so they never take the big SKU layout.
                ListingViewState.Items.ListingRecommendationsViewState(
                    recommendations = it.goods.map { goodsWithAnimation ->
                        mapToVerticalProductPreviewData(
                            goodsWithAnimation = goodsWithAnimation,
                            localGoods = localGoods,
                            itemsColumnsNumber = itemsColumnsNumber,
                            biGoodsList = null,
                            isCatalogue = true,
                            areZeroPricesShown = areZeroPricesShown
                        )
                    }.toImmutableList(),
                    addedToCartItemId = it.lastAddedGoodsId,
                    isLoading = it.isLoading,
                    isNeedToShow = it.isNeedToShow
                )
            },
            bannersState?.let {
                ListingViewState.Items.ListingBannersViewState(
                    topBannersCarouselViewState = if (isBannersCarouselEnabled) {
                        // Only line-0 banners go into the top carousel; the single-banner section
                        // below takes every other line, so no banner appears in both.
                        val catalogBanners = it.filteredBanners.filter { banner -> banner.line == 0 }

                        // actionId is used as both the banner id and the promo action id, and a
                        // missing badge tooltip gives an empty advertising text.
                        ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.Available(
                            bannersViewState = BannerViewState(
                                banners = catalogBanners.map { banner ->
                                    BannerViewState.Banner.Catalog(
                                        line = banner.line,
                                        id = banner.actionId,
                                        imageUrl = banner.imageUrl,
                                        promoActionId = banner.actionId,
                                        deeplink = banner.deeplink,
                                        name = banner.title,
                                        advtText = banner.badge?.tooltip?.description
                                            ?: ""
                                    )
                                },
                                type = BannerType.CATALOG
                            ),
                            bannerScrollViewState = BannerScrollViewState(
                                isAutoScrollingEnabled = it.bannersScrollState.isAutoScrollingEnabled,
                                autoScrollCounter = it.autoScrollCounter
                            )
                        )
                    } else {
                        // With the carousel flag off, None is returned even if line-0 banners
                        // exist.
                        ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.None
                    },
                    singleBannersViewState = if (isSingleBannerEnabled) {
                        // distinctBy keeps the first banner of each line in filteredBanners order,
                        // so later banners on the same line are dropped.
                        ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.Available(
                            singleBanners = it.filteredBanners
                                .filter { banner -> banner.line != 0 }
                                .distinctBy {
                                    it.line // filter out multiple banners of the same line
                                }.map { banner ->

                                    ListingViewState.Items.ListingBannersViewState.SingleBannerItemViewState(
                                        bannerLine = banner.line,
                                        closableBannerViewState = ClosableBannerViewState(
                                            isLoading = false,
                                            banner = ClosableBannerViewState.ClosableBannerItemViewState(
                                                id = banner.actionId,
                                                name = banner.title,
                                                image = banner.imageUrl,
                                                imageHeight = null,
                                                imageWidth = null,
                                                position = banner.position,
                                                deepLink = banner.deeplink
                                            ),
                                            reason = null,
                                            show = true,
                                            canBeHidden = true,
                                            advtReference = "",
                                            advtText = banner.badge?.tooltip?.description ?: ""
                                        )
                                    )
                                }.toImmutableList()
                        )
                    } else {
                        ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.None
                    }
                )
            },
            loadingItem,
            isToastEnabled,
            ListStateLaunchedEffectParams(
                chipsLazyListIndex = 0,
                bottomLoaderVisible = loadingItem is NextPageLoadingItemType.Loading,
                needScrollItemsToTop = needScrollItemsToTop,
                isBottomFloatingButtonsVisible = false
            ),
            togglesRepository.expFilterDiscountv2(),
            areZeroPricesShown,
            deliveryType,
            selectedMarketShopId,
            carouselSelectionState?.let {
                // Carousel cards are mapped as catalogue items without big SKU data, like
                // recommendations; the loyalty flag comes from the brand listing config.
                CarouselSelectionViewState(
                    headerText = it.selectionName,
                    items = it.goods.map { goodsWithAnimation ->
                        mapToVerticalProductPreviewData(
                            goodsWithAnimation = goodsWithAnimation,
                            localGoods = localGoods,
                            itemsColumnsNumber = itemsColumnsNumber,
                            biGoodsList = null,
                            isCatalogue = true,
                            areZeroPricesShown = areZeroPricesShown
                        )
                    }.toImmutableList(),
                    color = it.color?.let {
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse; a null color gives a null Color.
                        Color(android.graphics.Color.parseColor(it))
                    },
                    isLoading = it.isLoading,
                    isAdult = areZeroPricesShown,
                    deliveryType = deliveryType,
                    supportsLoyaltyPoints = brandConfigProvider.listing().hasCardOneLoyalty,
                    selectionId = it.selectionId
                )
            },
            isCarouselEnabled,
            brandConfigProvider.listing().hasCardOneLoyalty,
            true,
            isSortingEnabled,
            isNoSearchResultsState,
            errorSearchViewState,
            isSeparatedGoodsImageStyleEnabled,
            togglesRepository.expSearchPlpSlider(),
            if (errorSearchViewState == null) newItems else emptyList(),
            isAuthorizedUser,
            togglesRepository.expSearchDynamicCardHeight(),
            isMinDurationSearchEnabled,
            cmsPlaceListingRowSlots = cmsPlaceListingRowSlots,
            isTiles = isShowTilesAsFirst
        )
    }

    /**
     * Produces one chip per category, plus a leading "All" chip when the condition below holds.
     * The chip list is marked loading while either loading or pagination is in progress.
     */
    fun getChipsViewState(
        categories: List<Category>?,
        selectedCategoryId: String?,
        isLoading: Boolean,
        hasPagination: Boolean,
        isEmpty: Boolean,
        boxStatus: Boolean,
        isToastEnabled: Boolean,
        isSortingEnabled: Boolean
    ): ChipsViewState {

        val categoryList = mutableListOf<Category>()

        // Needs at least two categories, and the first one must be at level 3 or level 0 or have
        // parent id "0". For example, [X(level 3, parent P), Y] becomes "All"(id P), X, Y, while a
        // single category never gets the "All" chip.
        if (
            categories != null && categories.isNotEmpty() && categories.size > 1 &&
            (
                categories.first().level == CATEGORY_FIRST_LEVEL ||
                    categories.first().level == CATEGORY_ROOT_LEVEL ||
                    categories.first().parentId == CATEGORY_ROOT_ID
                )
        ) {
            // The "All" chip takes the parent id of the first category as its id, so selecting it
            // selects that parent, and it copies that category's level.
            categoryList.add(
                Category(
                    id = categories.first().parentId,
                    name = context.getString(R.string.lp_core_listing_android_all),
                    level = categories.first().level,
                    parentId = categories.first().parentId,
                    parentName = null,
                    imageUrl = null,
                    imageWebUrl = null,
                    iconUrl = null,
                    hasChildren = null,
                    isAdult = false,
                    isMain = null,
                    ui = CategoryUI.EMPTY
                )
            )
        }

        // Null categories add nothing, so the result can be an empty chip list.
        categoryList.addAll(categories ?: emptyList())

        return ChipsViewState(
            boxStatus,
            isLoading || hasPagination,
            categoryList.map {
                ChipsViewState.ChipsItem(
                    chipsId = it.id,
                    chips = ChipsData(
                        chipsText = it.name,
                        isChipsSelected = selectedCategoryId == it.id
                    ),
                    isSelected = if (selectedCategoryId != null) {
                        // With a selected id, every chip whose id matches is selected, the "All"
                        // chip included when the id is the parent's.
                        selectedCategoryId == it.id
                    } else {
                        // With no selection, only the first chip can be selected, and only if its
                        // name equals the "All" string. The identity check keeps the selection to
                        // that first entry even if a later category has an equal value.
                        it === categoryList[0] &&
                            categoryList[0].name == context.getString(R.string.lp_core_listing_android_all)
                    }
                )
            },
            isEmpty,
            isToastEnabled,
            isSortingEnabled
        )
    }

    /**
     * Title and subtitle both come from the formatter for the same error; shouldShowDummy is
     * passed through unchanged.
     */
    fun getErrorViewState(
        shouldShowDummy: Boolean,
        baseError: BaseError
    ): ListingViewState.Error {
        return ListingViewState.Error(
            title = errorTextFormatter.getFullscreenErrorTitle(baseError),
            subtitle = errorTextFormatter.getFullscreenErrorSubtitle(baseError),
            shouldShowDummy = shouldShowDummy
        )
    }

    fun getPlaceholderViewState(
        filters: List<Filter>
    ): ListingViewState.Placeholder {
        // Filters sharing a key count once, and the clear-filters dummy is shown as soon as any
        // filter is passed, since none are dropped for being inactive.
        val activeFiltersDistinct = filters.distinctBy { it.key }
        val isApplyFilterVisible = activeFiltersDistinct.isNotEmpty()
        val brandConfig = brandConfigProvider.listing()

        return ListingViewState.Placeholder(
            title = context.getString(R.string.lp_core_listing_android_we_dont_have_that),
            subtitle = context.getString(R.string.lp_core_listing_android_try_to_find_something_else),
            shouldShowDummy = isApplyFilterVisible,
            dummyTitle = context.getString(R.string.lp_core_listing_android_clear_filters),
            hasClubCard = brandConfig.hasCardOneLoyalty,
            type = ListingViewState.Placeholder.Type.NOT_FOUND
        )
    }

    /**
     * Unwraps the goods and its favourites animation flag and delegates to the shared preview
     * mapper together with the cart cache. getValue throws NoSuchElementException when localGoods
     * has no entry for the goods id.
     */
    private fun mapToVerticalProductPreviewData(
        goodsWithAnimation: GoodsWithAnimation,
        localGoods: Map<String, LocalGoods>,
        itemsColumnsNumber: Int,
        biGoodsList: List<BigSkuValue>?,
        isCatalogue: Boolean,
        areZeroPricesShown: Boolean
    ): VerticalProductPreviewData {
        val goods = goodsWithAnimation.goods
        val isFavoritesAnimationRequired = goodsWithAnimation.favoritesAnimationRequired
        return goodsToVerticalProductPreviewMapper.map(
            goods,
            isFavoritesAnimationRequired,
            localGoods.getValue(goods.id),
            itemsColumnsNumber,
            false,
            true,
            biGoodsList,
            cartCache,
            isCatalogue,
            areZeroPricesShown
        )
    }

    /**
     * Compares SKUs as numbers, so "007" matches "7". toInt throws NumberFormatException for ids
     * that are not numeric or that fall outside the Int range.
     */
    private fun GoodsWithAnimation.isBigSku(biGoodsList: List<BigSkuValue>): Boolean {
        return biGoodsList.any { it.sku.toInt() == goods.id.toInt() }
    }

    /**
     * An enabled toast always makes chips visible. Otherwise more than one category is needed, and
     * if either box status is set, pickup delivery is required as well. For example, 3 categories
     * with multiBoxStatus true and isPickup false gives false unless the toast is enabled.
     */
    fun isChipsVisible(
        filteredGoods: List<Category>,
        multiBoxStatus: Boolean,
        baseBoxStatus: Boolean,
        isToastEnabled: Boolean,
        isPickup: Boolean
    ): Boolean {
        return if (!multiBoxStatus && !baseBoxStatus) {
            filteredGoods.size > 1
        } else {
            isPickup && filteredGoods.size > 1
        } || isToastEnabled
    }

    /**
     * Level and parent-id values that getChipsViewState checks to decide whether to add the "All"
     * chip.
     */
    private companion object {
        private const val CATEGORY_FIRST_LEVEL = 3
        private const val CATEGORY_ROOT_LEVEL = 0
        private const val CATEGORY_ROOT_ID = "0"
    }
}
