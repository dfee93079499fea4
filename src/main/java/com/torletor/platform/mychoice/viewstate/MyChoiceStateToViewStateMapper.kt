/*
 * Turns the shared public state and the platform-local state into one MyChoiceViewState on each
 * call. invoke builds the chips state first and then branches on the content kind. For goods, it
 * joins public items to local goods by id, maps each match to a card through goodsCardMapper, and
 * pairs the cards into two-column rows that replace the rows from listingViewStateMapper. Tabs,
 * the stamps bottom sheet, search, loading flags and the filters panel are copied or derived from
 * the two states. Texts come from the resources of the held context.
 */
package com.torletor.platform.mychoice.viewstate

import android.content.Context

import com.torletor.kmp.listing.data.NextPageLoadingItemType
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.filtersoneclick.getSortName
import com.torletor.platform.listing.android.filtersoneclick.toOneClickFilters
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.mychoice.mapper.toInternetError
import com.torletor.platform.mychoice.mapper.toPlatform
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlinx.collections.immutable.persistentListOf

/**
 * Implements the function type (MyChoicePublicState, MyChoiceLocalState) -> MyChoiceViewState, so
 * an instance can be called directly or passed wherever such a function is expected.
 */
class MyChoiceStateToViewStateMapper(
    val listingViewStateMapper: ListingViewStateMapper,
    val goodsCardMapper: MyChoiceGoodsCardMapper,
    val context: Context,
    val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
) : (MyChoicePublicState, MyChoiceLocalState) -> MyChoiceViewState {

    /**
     * Adapts chips to getChipsViewState by wrapping each one as a Category with only id, name,
     * level and parent id filled, and every other field set to null, false or CategoryUI.EMPTY.
     * With the defaults, Hidden and Skeleton pass a null list and no selection.
     */
    private fun chipsViewState(
        isVisible: Boolean,
        isSkeleton: Boolean = false,
        chips: List<MyChoicePublicState.Chip>? = null,
        selectedChipId: String? = null,
        isSelectionDisabled: Boolean = false,
    ): ChipsViewState {
        // The arguments are positional, so their order must match getChipsViewState's parameters.
        // The three literal false values are the same for every chips kind.
        return listingViewStateMapper.getChipsViewState(
            chips?.map { chip ->
                Category(
                    chip.id,
                    chip.name,
                    chip.level,
                    chip.parentId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    CategoryUI.EMPTY,
                )
            },
            selectedChipId,
            isSkeleton,
            false,
            isSelectionDisabled,
            isVisible,
            false,
            false,
        )
    }

    /**
     * The id lookup built first serves the goods rows. The joined displayedGoods list feeds only
     * the stamps bottom sheet.
     */
    override fun invoke(
        publicState: MyChoicePublicState,
        localState: MyChoiceLocalState,
    ): MyChoiceViewState {
        val chips = publicState.chips
        val dbGoods = localState.displayedGoods
        // Any content other than goods yields an empty list here, which also leaves displayedGoods
        // empty for the stamps sheet.
        val goods = (publicState.content as? MyChoicePublicState.Content.Goods)?.items ?: emptyList()
        // If displayedGoods holds two entries with the same id, associateBy keeps the last one.
        val goodsIdToDb = dbGoods.associateBy { it.id }
        // Keeps the public items' order and drops any id that has no local entry. The favorite
        // flag comes from the public item, replacing the stored one, and is wrapped together with
        // its animation flag. Example: public ids [3, 7] with local ids [7] give one entry, for 7.
        val displayedGoods = goods.mapNotNull { tableGoods ->
            goodsIdToDb[tableGoods.id]
                ?.copy(
                    inFavorites = tableGoods.inFavorites,
                )
                ?.let { GoodsWithAnimation(favoritesAnimationRequired = tableGoods.favoritesAnimationRequired, goods = it) }
        }
        // The screen title comes from a fixed string resource, so it is the same for every state.
        val title = context.getString(com.icemobile.lenta.prod.R.string.lp_main_my_choice_goods)

        // The when covers the three chip kinds. Only Shown passes items, the selected id, and a
        // disabled-selection flag that is the inverse of isSelectable.
        val chipsViewState = when (chips) {
            MyChoicePublicState.Chips.Hidden -> chipsViewState(
                isVisible = false,
            )

            MyChoicePublicState.Chips.Skeleton -> chipsViewState(
                isVisible = true,
                isSkeleton = true,
            )

            is MyChoicePublicState.Chips.Shown -> chipsViewState(
                isVisible = true,
                chips = chips.items,
                selectedChipId = chips.selectedId,
                isSelectionDisabled = !chips.isSelectable,
            )
        }

        return MyChoiceViewState(
                title = title,
                listingViewState = when (val content = publicState.content) {
                    is MyChoicePublicState.Content.Goods -> {
                        // Called with an empty items list. The copy below replaces only itemsRows
                        // with the joined cards, so every other field of the result comes from
                        // these arguments.
                        val goodsResult = listingViewStateMapper.getGoodsViewState(
                            items = emptyList(),
                            localGoods = localState.localGoods,
                            needScrollItemsToTop = content.needScrollToTop,
                            isRecommendationsEnabled = false,
                            isDataLoaded = true,
                            isToastEnabled = false,
                            multiBoxStatus = false,
                            itemsColumnsNumber = 2,
                            loadingItem = when (val nextPage = content.nextPageLoadingItemType) {
                                // Translates the shared next-page loading type into the listing
                                // module's type of the same name. Error keeps its isLoading flag,
                                // and null means no loading item.
                                null -> null
                                NextPageLoadingItemType.Loading ->
                                    com.torletor.platform.listing.android.mvi.NextPageLoadingItemType.Loading
                                is NextPageLoadingItemType.Error ->
                                    com.torletor.platform.listing.android.mvi.NextPageLoadingItemType.Error(nextPage.isLoading)
                            },
                            areZeroPricesShown = content.isAdult,
                            deliveryType = content.deliveryType,
                        )
                        // Builds one card for each public item that has both a displayedGoods
                        // entry and a localGoods entry. An item missing from either is skipped, so
                        // there can be fewer cards than items. Public item fields then override
                        // the mapped card's rating, likes, pack, badges, price flags and the rest.
                        val horizontal = content.items.mapNotNull { item ->
                            val currentGoods = goodsIdToDb[item.id]
                            val localGoods = localState.localGoods[item.id]
                            // Both lookups are needed because the card mapper takes the stored
                            // goods together with its local goods entry.
                            if (currentGoods == null || localGoods == null) {
                                return@mapNotNull null
                            }
                            // A null rating becomes 0.0f with empty rating text.
                            val rating = item.ratingValue
                            goodsCardMapper.cartCardMapper.map(
                                currentGoods,
                                item.favoritesAnimationRequired,
                                localGoods,
                                localState.availableStamps,
                                false,
                                true,
                                null,
                                goodsCardMapper.cartCache,
                                false,
                                content.isAdult,
                            ).copy(
                                rating = rating ?: 0.0f,
                                // Rating is always shown with a dot as the decimal separator
                                ratingText = rating?.let {
                                    // The pattern "#.0" always prints one fraction digit and drops
                                    // a leading zero: 4.56f gives "4.6", 4.0f gives "4.0" and 0.5f
                                    // gives ".5".
                                    val symbols = DecimalFormatSymbols()
                                    // DecimalFormatSymbols() uses the default locale, whose
                                    // separator may be a comma, so it is overwritten here.
                                    symbols.decimalSeparator = '.'
                                    DecimalFormat("#.0", symbols).format(it)
                                } ?: "",
                                likeData = LikeData(item.inFavorites, item.favoritesAnimationRequired),
                                pack = item.pack ?: "",
                                goodsId = item.id,
                                boughtEarlier = item.isPurchased,
                                isPartner = item.isPartner,
                                badges = VerticalProductPreviewData.Badges(
                                    listOfNotNull(item.discountNameplate).map { badge ->
                                        VerticalProductPreviewData.Nameplate(badge.backgroundColorHex, badge.title)
                                    },
                                    item.imageNameplates.map { badge ->
                                        VerticalProductPreviewData.Nameplate(badge.backgroundColorHex, badge.title)
                                    },
                                ),
                                isAdult = item.isAdult,
                                isUserAdult = content.isAdult,
                                isLoyaltyCardPrice = item.prices.isLoyaltyCardPrice,
                                isSubscriptionPrice = item.prices.isSubscriptionPrice,
                                categoryId = item.goodsCategoryId,
                                isBlockedForSale = item.isBlockedForSale,
                                isOnlyPickup = item.isOnlyPickup,
                                modelType = item.modelType,
                                isPersonalPrice = item.isPersonalPrice,
                                isPromo = item.isPromo,
                                isPinned = item.isPinned,
                                isQuantityDiscount = item.isQuantityDiscount,
                                isFd = item.isFd,
                                isWeight = item.isWeight,
                            )
                        }
                            .chunked(2)
                            .mapIndexed { index, rowData ->
                                ListingViewState.Items.VerticalProductRowData(
                                    firstGoods = rowData.first(),
                                    secondGoods = rowData.getOrNull(1),
                                    rowIndex = index,
                                )
                            }
                        // chunked(2) pairs the cards into rows indexed from zero. With an odd
                        // count, the last row has secondGoods null, so five cards give rows 0 and
                        // 1 with two cards each and row 2 with one.
                        goodsResult.copy(
                            itemsRows = horizontal,
                        )
                    }
                    is MyChoicePublicState.Content.Error -> listingViewStateMapper.getErrorViewState(
                        shouldShowDummy = content.isPullToRefresh,
                        baseError = content.error.toInternetError(),
                    )
                    // While loading, the listing gets no items and no next-page item, isDataLoaded
                    // is false, zero prices stay hidden, and the delivery type is
                    // DeliveryType.delivery, because this content kind carries none of these
                    // values.
                    MyChoicePublicState.Content.Loading -> listingViewStateMapper.getGoodsViewState(
                        items = emptyList(),
                        localGoods = localState.localGoods,
                        loadingItem = null,
                        needScrollItemsToTop = false,
                        isRecommendationsEnabled = false,
                        isDataLoaded = false,
                        isToastEnabled = false,
                        multiBoxStatus = false,
                        itemsColumnsNumber = 2,
                        areZeroPricesShown = false,
                        deliveryType = DeliveryType.delivery,
                    )
                    is MyChoicePublicState.Content.Empty -> ListingViewState.Placeholder(
                        title = listingViewStateMapper.context.getString(com.icemobile.lenta.prod.R.string.lp_core_listing_android_no_goods_yet),
                        subtitle = if (content.selectedTab.value == 0) {
                            // Tab value 0 matches the favorites title in tabTitles below and gets
                            // the add-to-favorites hint. Any other value gets the bought-goods
                            // text.
                            listingViewStateMapper.context.getString(com.icemobile.lenta.prod.R.string.lp_core_listing_android_add_goods_to_favorites)
                        } else {
                            listingViewStateMapper.context.getString(com.icemobile.lenta.prod.R.string.lp_core_listing_android_bought_goods_here)
                        },
                        shouldShowDummy = true,
                        dummyTitle = listingViewStateMapper.context.getString(com.icemobile.lenta.prod.R.string.lp_core_listing_android_go_to_catalog),
                        type = ListingViewState.Placeholder.Type.EMPTY,
                        hasClubCard = listingViewStateMapper.brandConfigProvider.listing().hasCardOneLoyalty,
                    )
                    is MyChoicePublicState.Content.NothingFound -> listingViewStateMapper.getPlaceholderViewState(
                        filters = content.filters.toPlatform(),
                    )
                },
                chipsViewState = chipsViewState,
                tabsViewState = MyChoiceViewState.TabsViewState(
                    selectedTabId = publicState.selectedTab.value,
                    tabTitles = persistentListOf(
                        0 to context.getString(
                            com.icemobile.lenta.prod.R.string.lp_main_favorites,
                        ),
                        1 to context.getString(
                            com.icemobile.lenta.prod.R.string.lp_main_already_bought,
                        ),
                    ),
                ),
                stampsBottomSheetViewState = stampsBottomSheetViewStateMapper.map(
                    goodsWithAnimation = displayedGoods,
                    state = localState.stampsBottomSheetState,
                    bottomSheetVisibilityState = localState.stampsBottomSheetVisibilityState,
                ),
                isDiscountFilterEnabled = publicState.filtersPanel.discountSwitch != null,
                isDiscountFilterApplied = publicState.filtersPanel.discountSwitch?.checked == true,
                searchQuery = publicState.search.query,
                searchForceUpdateCounter = publicState.search.forceUpdateCounter,
                isLoading = publicState.isLoading,
                isSearchLoading = publicState.search.isLoading,
                canShowCustomQtyOnboarding = localState.canShowCustomQtyOnboarding,
                filtersOneClickPanelViewState = FiltersOneClickPanelViewState(
                    isVisible = publicState.filtersPanel.mode != MyChoicePublicState.FiltersPanelMode.HIDDEN,
                    isFiltersVisible = publicState.filtersPanel.mode == MyChoicePublicState.FiltersPanelMode.FILTERS_AND_SORTING,
                    isSortingVisible = publicState.filtersPanel.mode != MyChoicePublicState.FiltersPanelMode.HIDDEN,
                    isOnlySortingVisible = publicState.filtersPanel.mode == MyChoicePublicState.FiltersPanelMode.SORTING_ONLY,
                    sortingName = getSortName(publicState.filtersPanel.sortType.toPlatform(), context),
                    filters = publicState.filtersPanel.filtersList.toPlatform().toOneClickFilters(context),
                ),
            )
    }
}
