/*
 * Turns a ForgottenItemsState into the ForgottenItemsViewState the screen draws, and is used as a
 * plain function. It builds two views of the same goods. The first is a compact preview list, made
 * only when the redesign UI is on and loading has finished. The second is a two-column listing
 * view state, which ListingViewStateMapper builds. Compact items go through
 * GoodsToVerticalProductPreviewMapper, and any non-empty battery limit text is then blanked.
 * PricesStateMapper formats the cart total, and cartCache and togglesRepository are only passed on
 * to the compact mapper.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.cart.CartCache
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.BatteryButtons
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal class ForgottenItemsStateToViewStateMapper(
    private val listingViewStateMapper: ListingViewStateMapper,
    private val compactMapper: GoodsToVerticalProductPreviewMapper,
    private val pricesStateMapper: PricesStateMapper,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository,
) : (ForgottenItemsState) -> ForgottenItemsViewState {

    /**
     * Reads each input straight from the state; it holds no state of its own between calls.
     */
    override fun invoke(state: ForgottenItemsState): ForgottenItemsViewState {
        val localGoods = state.localGoods
        val stampsState = state.stampsState

        // With the redesign off, or while loading, compactItems is an empty persistent list, so
        // the compact view shows nothing until the data has loaded.
        val compactItems = if (state.uiConfig.isRedesignUi && !state.isLoading) {
            // Each pair gives an animation flag and a goods item. getValue throws
            // NoSuchElementException when localGoods has no entry for a goods id, so every goods
            // item listed here needs a matching local entry.
            state.updatedGoodsWithAnimation.map { (animationRequired, goods) ->
                val localGoodsItem = localGoods.getValue(goods.id)
                // The arguments are positional, and the literal boolean values are fixed for this
                // screen. togglesRepository.plpBigSkuList() is read again for every item in the
                // list.
                compactMapper.map(
                    goods,
                    animationRequired,
                    localGoodsItem,
                    stampsState.availableStamps,
                    false,
                    true,
                    togglesRepository.plpBigSkuList(),
                    cartCache,
                    false,
                    state.isAdult,
                )
            }.map { item ->
                // Compact items show the battery without its limit text.
                val battery = item.batteryState
                // Only Primary states with a non-empty limit are rebuilt. Other battery states,
                // and limits that are already empty, pass through as the same instance.
                if (battery is BatteryButtons.BatteryState.Primary && battery.limitText.isNotEmpty()) {
                    // Every other Primary field is copied across unchanged, so any field later
                    // added to Primary must also be passed here explicitly.
                    item.copy(
                        batteryState = BatteryButtons.BatteryState.Primary(
                            isBatteryActive = battery.isBatteryActive,
                            batteryText = battery.batteryText,
                            batteryTextSecondLine = battery.batteryTextSecondLine,
                            countText = battery.countText,
                            limitText = "",
                            decreaseActive = battery.decreaseActive,
                            increaseActive = battery.increaseActive,
                            isWithPrices = battery.isWithPrices,
                            discountedText = battery.discountedText,
                            priceTextWithWeight = battery.priceTextWithWeight,
                            discountLabelTitle = battery.discountLabelTitle,
                            discountLabelColor = battery.discountLabelColor,
                            priceText = battery.priceText,
                            costText = battery.costText,
                            stampsCount = battery.stampsCount,
                            isVisibleCountGoods = battery.isVisibleCountGoods,
                            isNewPriceDesignEnabled = battery.isNewPriceDesignEnabled,
                            priceParts = battery.priceParts,
                            priceRegularParts = battery.priceRegularParts,
                            priceTotalParts = battery.priceTotalParts,
                        )
                    )
                } else {
                    item
                }
            }.toImmutableList()
        } else {
            persistentListOf()
        }

        // The listing view state is always built, whatever uiConfig says.
        // updatedGoodsWithAnimation is evaluated again here, separately from the compact
        // branch.
        return ForgottenItemsViewState(
            isLoading = state.isLoading,
            isFallbackInProgress = state.isFallbackInProgress,
            isCheckoutLoading = state.isCheckoutLoading,
            hasAddedFromSelection = state.hasAddedFromSelection,
            isAdult = state.isAdult,
            uiConfig = state.uiConfig,
            cartTotalText = pricesStateMapper.formatCost(state.cartTotal, null),
            compactItems = compactItems,
            listingViewState = listingViewStateMapper.getGoodsViewState(
                items = state.updatedGoodsWithAnimation,
                localGoods = localGoods,
                isRecommendationsEnabled = false,
                isDataLoaded = !state.isLoading,
                isToastEnabled = false,
                multiBoxStatus = false,
                loadingItem = state.nextPageLoadingItemType,
                itemsColumnsNumber = 2,
                areZeroPricesShown = state.isAdult,
                deliveryType = state.deliveryType,
                needScrollItemsToTop = state.needScrollItemsToTop,
            ),
        )
    }
}
