/*
 * Turns the internal MVI state of the My Choice screen into the public state that the UI renders.
 * It reads the tab, search, chips, goods, filters and sorting sub-states, then picks a chips mode,
 * a content variant, a filter panel mode and an optional discount switch, and builds one
 * MyChoicePublicState from them. The discount checkbox is found once by its index, and that index
 * is used both for the switch and to drop the checkbox from the filter list. The mapper only reads
 * the state and keeps nothing between calls.
 */
package com.torletor.kmp.mychoice.mapper

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.goods.itemFullPrice
import com.torletor.kmp.money.Money
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState

/**
 * Each call builds a fresh snapshot from the receiver only, so calling it again with the same
 * state gives an equal result.
 */
fun MyChoiceState.toPublicState(): MyChoicePublicState {
    val currentTab = selectedTab
    val currentSearchQuery = searchState.searchQuery
    val currentChipsState = chipsState

    val goodsState = goodsItemsState
    val isFirstPageLoading = goodsState.isFirstPageLoading
    // A null items list and an empty one are both treated as having no goods.
    val hasGoods = !goodsState.items.isNullOrEmpty()

    // A null filter list counts as no filters, which later gives SORTING_ONLY mode instead of
    // FILTERS_AND_SORTING.
    val availableFilters = filtersState.newFilters ?: emptyList()

    // The panel stays hidden while the first page loads, even if items from an earlier load are
    // still present.
    val isFilterPanelVisible = hasGoods && (!isFirstPageLoading)

    // Branch order matters: visibility is checked first, so hidden chips never show a skeleton,
    // and loading is checked before emptiness. For example, visible chips with isInitLoading true
    // and a null chips list give Skeleton, not Hidden; chips become unselectable while
    // chipsSelectingInProcess is true.
    val publicChips = when {
        !currentChipsState.isChipsVisible -> MyChoicePublicState.Chips.Hidden
        currentChipsState.isChipsLoading || currentChipsState.isInitLoading -> MyChoicePublicState.Chips.Skeleton
        currentChipsState.chips.isNullOrEmpty() -> MyChoicePublicState.Chips.Hidden
        else -> MyChoicePublicState.Chips.Shown(
            selectedId = currentChipsState.selectedId,
            items = currentChipsState.chips.map {
                MyChoicePublicState.Chip(
                    id = it.id,
                    name = it.name,
                    level = it.level,
                    parentId = it.parentId,
                )
            },
            isSelectable = !currentChipsState.chipsSelectingInProcess,
        )
    }

    val currentError = error

    // An error outranks loading and goods, and isPullToRefresh carries isFirstPageLoading along
    // with it.
    val publicContent = when {
        currentError != null -> MyChoicePublicState.Content.Error(
            error = currentError,
            isPullToRefresh = isFirstPageLoading,
        )

        isFirstPageLoading -> MyChoicePublicState.Content.Loading
        // With no goods, NothingFound is chosen when filter settings are present or the query is
        // non-empty. For example, a query of milk with null filter settings gives NothingFound
        // with an empty filters list; with no query and no settings the tab-specific Empty is
        // shown.
        !hasGoods -> {
            val nothingFoundFilters = goodsState.newFilterSettings ?: emptyList()
            if (nothingFoundFilters.isNotEmpty() || !currentSearchQuery.isNullOrEmpty()) {
                MyChoicePublicState.Content.NothingFound(filters = nothingFoundFilters)
            } else {
                MyChoicePublicState.Content.Empty(selectedTab = currentTab)
            }
        }

        else -> MyChoicePublicState.Content.Goods(
            items = (goodsState.items ?: emptyList()).map { goodsItem ->
                val goods = goodsItem.goods
                val rating = goods.goodsRating
                val badges = goods.badges
                // isWeight may be null, so every check below compares it with true, and null
                // behaves like false.
                val isWeight = goods.isWeight
                val prices = goods.prices

                // The main price uses price for weighted goods and cost otherwise. For example,
                // isWeight null picks prices.cost and costRegular. Media lists are sorted by their
                // position comparators before the URLs are taken. An item with maxQuantity 0 or
                // less is marked unavailable. Category fields, the text colour and the promo-code
                // flag are always left null or false here.
                MyChoicePublicState.GoodsItem(
                    id = goods.id,
                    name = goods.name,
                    packlessName = goods.weightMode,
                    pack = goods.packMode,
                    unitName = goods.units.firstOrNull()?.unitName,
                    imageUrl = goods.photo,
                    imageUrls = goods.images,
                    mediumImageUrls = goods.imagesMedium2.sortedWith(ImagePositionComparator()).map { it.url },
                    videoUrls = goods.videos2.sortedWith(VideoPositionComparator()).map { it.url },
                    inFavorites = goods.isFavorite,
                    favoritesAnimationRequired = goodsItem.favoritesAnimationRequired,
                    inDeliveryCount = goods.maxQuantity,
                    isWeight = isWeight == true,
                    netWeight = goods.netValue,
                    prices = MyChoicePublicState.GoodsItem.Prices(
                        costText = Money(prices.cost).toString(),
                        costRegularText = prices.costRegular?.toString(),
                        priceText = Money(prices.price).toString(),
                        priceRegularText = prices.priceRegular?.toString(),
                        mainPriceText = Money(if (isWeight == true) prices.price else prices.cost).toString(),
                        mainRegularPriceText = (if (isWeight == true) prices.priceRegular else prices.costRegular)?.toString(),
                        mainPriceWithoutPointsText = Money(if (isWeight == true) prices.price else prices.cost).toString(),
                        costWithoutPointsText = Money(prices.cost).toString(),
                        priceWithoutPointsText = Money(prices.price).toString(),
                        preciseFullPriceText = prices.itemFullPrice()?.toString(),
                        preciseFullPriceWithoutPointsText = null,
                        costWithoutPointsWithoutRoundingText = null,
                        isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
                        isPromoActionPrice = prices.isPromoactionPrice,
                        isPromoCodeApplied = false,
                        isSubscriptionPrice = prices.isSubscriptionPrice,
                    ),
                    imageLabelText = goods.ribbon,
                    discountNameplate = badges.discount.firstOrNull()?.let { nameplate ->
                        MyChoicePublicState.GoodsItem.Badge(
                            title = nameplate.title,
                            backgroundColorHex = nameplate.backgroundColor,
                            textColorHex = null,
                            tooltipText = nameplate.tooltip?.description,
                            webLink = nameplate.webLink,
                            deeplink = nameplate.deeplink,
                        )
                    },
                    imageNameplates = badges.image.map { nameplate ->
                        MyChoicePublicState.GoodsItem.Badge(
                            title = nameplate.title,
                            backgroundColorHex = nameplate.backgroundColor,
                            textColorHex = null,
                            tooltipText = nameplate.tooltip?.description,
                            webLink = nameplate.webLink,
                            deeplink = nameplate.deeplink,
                        )
                    },
                    ratingValue = rating?.rate,
                    ratingVotes = rating?.votes,
                    isAdult = goods.isAdult,
                    isBlockedForSale = goods.isBlockedForSale,
                    isOnlyPickup = goods.isOnlyPickup,
                    isUnavailable = goods.maxQuantity <= 0,
                    isPromo = goods.isPromoActive,
                    isPartner = goods.isPartner,
                    isFd = goods.isFd,
                    isPersonalPrice = goods.isPersonalPrice,
                    isPinned = goods.isPinned,
                    isPurchased = goods.isPurchased,
                    isQuantityDiscount = goods.rtQuantityDiscount,
                    modelType = goods.modelType,
                    ruleId = goods.ruleId,
                    goodsCategoryId = null,
                    categoryName = null,
                    subcategoryName = null,
                    saleLimit = MyChoicePublicState.GoodsItem.SaleLimit(
                        minSaleQuantity = goods.saleLimit.minQuantity,
                        maxSaleQuantity = goods.saleLimit.maxQuantity,
                        foldQuantity = goods.saleLimit.multiplicity,
                    ),
                    stampsPrices = goods.promoChipsPrices.map { chipsPrice ->
                        MyChoicePublicState.GoodsItem.StampsPrice(
                            percent = chipsPrice.percent,
                            value = chipsPrice.chips,
                            priceText = Money(chipsPrice.price.toLong()).toString(),
                        )
                    },
                    quantityDiscounts = goods.quantityDiscountPromo.map { quantityDiscountPromo ->
                        MyChoicePublicState.GoodsItem.QuantityDiscount(
                            quantityStart = quantityDiscountPromo.quantityStart,
                            quantityEnd = quantityDiscountPromo.quantityEnd,
                            name = quantityDiscountPromo.name,
                            discountValue = quantityDiscountPromo.discountValue,
                            costText = Money(quantityDiscountPromo.cost.toLong()).toString(),
                            priceText = Money(quantityDiscountPromo.price).toString(),
                            isSelected = quantityDiscountPromo.isMain,
                        )
                    },
                )
            },
            needScrollToTop = goodsState.needScrollItemsToTop,
            nextPageLoadingItemType = goodsState.nextPageLoadingItemType,
            isAdult = isAdult,
            deliveryType = deliveryType,
        )
    }

    // indexOfFirst returns -1 when no checkbox has the discount key.
    val discountFilterIndex = availableFilters.indexOfFirst { filter ->
        filter is Filter.Checkbox && filter.key == FILTER_KEY_DISCOUNT
    }
    // getOrNull(-1) is null, so a missing checkbox gives no switch. The switch also appears only
    // when the toggles enable it and the FAVORITES tab is open; otherwise the checkbox stays in
    // the regular list.
    val discountFilter = availableFilters.getOrNull(discountFilterIndex)
        ?.takeIf { isDiscountFilterEnabledByToggles && currentTab == MyChoiceTab.FAVORITES }

    // filterPosition is the checkbox's index in the full availableFilters list, taken before that
    // entry is removed below.
    val discountSwitch = discountFilter?.let { filter ->
        MyChoicePublicState.DiscountSwitch(
            title = filter.name,
            filterPosition = discountFilterIndex,
            checked = isDiscountFilterApplied,
        )
    }

    // For example, goods loaded with a null filter list give SORTING_ONLY, and an empty goods list
    // gives HIDDEN whatever filters exist.
    val panelMode = when {
        !isFilterPanelVisible -> MyChoicePublicState.FiltersPanelMode.HIDDEN
        availableFilters.isEmpty() -> MyChoicePublicState.FiltersPanelMode.SORTING_ONLY
        else -> MyChoicePublicState.FiltersPanelMode.FILTERS_AND_SORTING
    }

    // The discount filter is shown as a switch, so it is left out of the regular filters list
    val publicFilters = if (discountSwitch != null) {
        // Filtering by index removes only that one entry, even if another filter shares the same
        // key.
        availableFilters.filterIndexed { index, _ -> index != discountFilterIndex }
    } else {
        availableFilters
    }

    // screenRestartKey is taken from screenUuid, so it changes only when that field changes.
    return MyChoicePublicState(
        screenRestartKey = screenUuid,
        selectedTab = currentTab,
        chips = publicChips,
        content = publicContent,
        filtersPanel = MyChoicePublicState.FiltersPanel(
            mode = panelMode,
            sortType = sortingState.sortType,
            filtersList = publicFilters,
            discountSwitch = discountSwitch,
        ),
        search = MyChoicePublicState.Search(
            query = currentSearchQuery,
            forceUpdateCounter = searchState.searchForceUpdateCounter,
            isLoading = searchState.isSearchLoading,
        ),
        isLoading = isLoading,
        isNewPriceUi = isNewPriceUi,
        isQuantityDiscountEnabled = isQuantityDiscountEnabled,
    )
}

/**
 * Matched against the key of Filter.Checkbox entries only; a filter of another kind with this key
 * is not turned into the switch.
 */
private const val FILTER_KEY_DISCOUNT = "discount"
