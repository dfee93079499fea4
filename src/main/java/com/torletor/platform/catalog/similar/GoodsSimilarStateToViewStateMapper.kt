/*
 * Turns the similar-goods domain state into a view state. It first formats the main goods card's
 * prices, then builds two listing view states with identical settings through the shared listing
 * mapper: one for related goods and one for also-bought goods. The result also records which tab
 * is selected and whether each list is empty. The price-design toggle is read on each call, so
 * every mapping reflects its value at that time.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.toggle.TogglesRepository

/**
 * It implements a plain function type, so it can be passed wherever a state-to-view-state lambda
 * is expected.
 */
class GoodsSimilarStateToViewStateMapper(
    private val listingViewStateMapper: ListingViewStateMapper,
    private val pricesStateMapper: PricesStateMapper,
    private val togglesRepository: TogglesRepository
) : (GoodsSimilarState) -> GoodsSimilarViewState {

    override fun invoke(state: GoodsSimilarState): GoodsSimilarViewState {
        val currentTab = state.currentTab
        val deliveryType = state.deliveryType
        val stampsState = state.stampsState
        val goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState
        val goodsRelatedItemsState = state.goodsRelatedItemsState
        val mainGoods = state.mainGoods
        val isConfirmAdultState = state.isAdult
        val isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled()

        val prices = mainGoods.prices
        val isWeightGoods = mainGoods.isWeight
        val costRegular = prices.costRegular
        val cost = prices.cost
        // A strikethrough price appears only when a regular price exists and differs from the
        // cost. For example, regular 120 with cost 99 gives a formatted 120, while regular 99 with
        // cost 99 gives null, which becomes an empty discountedText.
        val costStrikethrough = if (costRegular != null && costRegular != cost) {
            pricesStateMapper.formatCost(costRegular, null)
        } else {
            null
        }
        val mainGoodsViewState = MainGoodsViewState(
            name = mainGoods.name,
            imageUrl = mainGoods.imagePreviewUrls.firstOrNull(),
            priceText = pricesStateMapper.formatCost(
                price = cost,
                unit = if (isWeightGoods == true) "кг" else "шт"
            ),
            discountedText = costStrikethrough.orEmpty(),
            labelText = mainGoods.imageLabelText.orEmpty(),
            isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
            isPromoactionPrice = prices.isPromoactionPrice,
            isNeedBlur = isConfirmAdultState.not() && mainGoods.isAdult,
            isNewPriceDesignEnabled = isNewPriceDesignEnabled,
            costParts = pricesStateMapper.formatCostParts(
                price = cost,
                unit = null
            ),
            costRegularParts = costRegular?.let { pricesStateMapper.formatCostParts(price = it, unit = null) },
            unitName = if (isWeightGoods == true) {
                // Weight goods get the kilogram unit name, and all other goods get an empty one.
                if (isWeightGoods == true) "кг" else "шт"
            } else {
                ""
            },
        )

        val goodsRelated = goodsRelatedItemsState.getUpdatedGoodsWithAnimation()
        val localGoodsRelated = goodsRelatedItemsState.localGoods
        val nextPageLoadingItemType = goodsRelatedItemsState.nextPageLoadingItemType
        val availableStamps = stampsState.availableStamps
        val isStampsLoading = false

        // Both lists use two columns, no recommendations or toasts, and show zero prices only once
        // adulthood is confirmed. A list counts as loaded as soon as its first page stops loading,
        // even if a next page is still loading.
        val goodsListRelated = listingViewStateMapper.getGoodsViewState(
            items = goodsRelated,
            localGoods = localGoodsRelated,
            isRecommendationsEnabled = false,
            isDataLoaded = !goodsRelatedItemsState.isFirstPageLoading,
            isToastEnabled = false,
            multiBoxStatus = false,
            loadingItem = nextPageLoadingItemType,
            itemsColumnsNumber = 2,
            areZeroPricesShown = isConfirmAdultState,
            deliveryType = deliveryType
        )

        val goodsAlsoBuy = goodsAlsoBuyItemsState.getUpdatedGoodsWithAnimation()
        val localGoodsAlsoBuy = goodsAlsoBuyItemsState.localGoods
        val nextPageLoadingItemTypeGoodsAlsoBuy = goodsAlsoBuyItemsState.nextPageLoadingItemType

        val goodsListAlsoBuy = listingViewStateMapper.getGoodsViewState(
            items = goodsAlsoBuy,
            localGoods = localGoodsAlsoBuy,
            isRecommendationsEnabled = false,
            isDataLoaded = !goodsAlsoBuyItemsState.isFirstPageLoading,
            isToastEnabled = false,
            multiBoxStatus = false,
            loadingItem = nextPageLoadingItemTypeGoodsAlsoBuy,
            itemsColumnsNumber = 2,
            areZeroPricesShown = isConfirmAdultState,
            deliveryType = deliveryType
        )

        // Only CurrentTab.RELATED selects the related list; any other tab value gives false.
        val isRelatedTabSelected = currentTab == CurrentTab.RELATED

        // A null list counts as empty, so both null and a list of size zero give true.
        val isGoodsRelatedEmpty = (goodsRelated?.size ?: 0) == 0
        val isGoodsAlsoBuyEmpty = (goodsAlsoBuy?.size ?: 0) == 0

        return GoodsSimilarViewState(
            mainGoodsViewState = mainGoodsViewState,
            isRelated = isRelatedTabSelected,
            isRelatedEmpty = isGoodsRelatedEmpty,
            isAlsoBuyEmpty = isGoodsAlsoBuyEmpty,
            relatedListingViewState = goodsListRelated,
            alsoBuyListingViewState = goodsListAlsoBuy,
        )
    }
}
