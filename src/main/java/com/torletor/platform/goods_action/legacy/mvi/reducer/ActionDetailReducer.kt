/*
 * Computes the next screen state from an effect and the current state, returning a new copy
 * instead of changing anything in place. Simple effects are handled inline with copy calls.
 * Grouped effects such as promo, chips, cart results, favorites, items, details, stamps and
 * quantity discount go to their own reducers, which take the same effect and state pair. The when
 * has no else branch, so every new effect subtype needs a branch here before the code compiles.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

/**
 * Implements the function type directly, so an instance is called as reducer(effect, state).
 */
class ActionDetailReducer : (ActionDetailEffect, ActionDetailState) -> ActionDetailState {
    override fun invoke(
        effect: ActionDetailEffect,
        state: ActionDetailState
    ): ActionDetailState {
        val goodsItemsState = state.goodsItemsState
        // Branches are tried in order, so FakeDoorPressed and ToCustomQtyBottomSheet match before
        // the general Navigation branch and do not hide the stamps bottom sheet. Any other
        // Navigation effect, StartGoodsOperation or LogShowAvailableDiscounts does hide it.
        return when (effect) {
            is ActionDetailEffect.Navigation.FakeDoorPressed -> state.copy(
                goodsItemsState = goodsItemsState.copy(
                    items = goodsItemsState.items?.map { item ->
                        item.takeIf { it.goods.id == effect.goodsId }?.let {
                            // Only the item whose goods id equals the effect's goodsId gets isFd
                            // cleared; with items a and b and goodsId b, item a is kept as it is.
                            // A null item list stays null.
                            it.copy(goods = it.goods.copy(isFd = false))
                        } ?: item
                    }
                )
            )

            is ActionDetailEffect.Navigation.ToCustomQtyBottomSheet ->
                state.copy(customQtyGoodsId = effect.params.goodsId)

            is ActionDetailEffect.Promo -> PromoReducer(effect, state)

            is ActionDetailEffect.Navigation,
            is ActionDetailEffect.StartGoodsOperation,
            is ActionDetailEffect.LogShowAvailableDiscounts -> state.copy(stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.updateToHide())

            is ActionDetailEffect.CheckTypeReceiptOfGoods -> state

            // Clearing filters also resets paging: the list scrolls to the top, the next page
            // counts as not yet requested and no next-page loader type remains. A null filter list
            // gives a FiltersState built from null. A RangeFilter with min 0 and max 500 gets the
            // selection 0 to 500.
            ActionDetailEffect.ClearFilters -> state.copy(
                goodsItemsState = goodsItemsState.copy(
                    needScrollItemsToTop = true,
                    isNextPageHasAlreadyBeenRequested = false,
                    nextPageLoadingItemType = null,
                ),
                // Every filter goes back to its unselected state
                filtersState = ActionDetailState.FiltersState(
                    state.filtersState.newFilters?.map { filter ->
                        when (filter) {
                            is CheckboxFilter -> filter.copy(selected = false)
                            is MultiCheckboxFilter -> filter.copy(
                                values = filter.values.map { it.copy(selected = false) }
                            )
                            is RangeFilter -> filter.copy(selectedMin = filter.min, selectedMax = filter.max)
                        }
                    }
                ),
            )

            is ActionDetailEffect.OnLifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)

            is ActionDetailEffect.StampsBottomSheet -> BottomSheetReducer(effect, state)
            // Retry only raises needFetchStamps; no loading is started from this reducer.
            ActionDetailEffect.Retry -> state.copy(needFetchStamps = true)
            is ActionDetailEffect.AuthStatusChanged ->
                state.copy(isAuthorized = effect.isAuthorised)

            is ActionDetailEffect.AvailableStampsLoaded -> {
                state.copy(
                    stampsState = state.stampsState.copy(availableStamps = effect.stamps)
                )
            }

            is ActionDetailEffect.Chips -> GoodsListingChipsReducer.invoke(effect, state)
            is ActionDetailEffect.GoodsOperationResult -> CartItemReducer.invoke(
                effect,
                state
            )

            is ActionDetailEffect.Favorites -> FavoritesReducer.invoke(effect, state)
            is ActionDetailEffect.Items -> GoodsListingItemsReducer.invoke(effect, state)
            is ActionDetailEffect.Details -> DetailsReducer.invoke(effect, state)
            is ActionDetailEffect.Stamps -> StampsReducer.invoke(effect, state)
            is ActionDetailEffect.QuantityDiscount -> QuantityDiscountReducer.invoke(
                effect,
                state
            )

            is ActionDetailEffect.UserOrdersStatusFetched -> {
                // A null recentOrders list is stored as an empty list, so this field never holds
                // null.
                state.copy(
                    userOrderStatisticsData = effect.userOrderStatisticsData,
                    recentOrders = effect.recentOrders ?: emptyList(),
                )
            }

            is ActionDetailEffect.AdultChanged ->
                state.copy(isAdult = effect.isAdult)

            is ActionDetailEffect.SelectedPickupStore -> {
                val missionParamsState = state.missionParamsState
                val userStore = effect.userStore
                val deliveryType = missionParamsState.deliveryType
                val deliveryStoreId = missionParamsState.deliveryStoreId
                val requestedAgain = missionParamsState.requestedAgain
                val addressId = missionParamsState.addressId
                // Rebuilds the mission parameters with the new userStore, carrying deliveryType,
                // deliveryStoreId, requestedAgain and addressId over from the current values.
                val params = ActionDetailState.MissionParamsState(
                    userStore = userStore,
                    deliveryType = deliveryType,
                    deliveryStoreId = deliveryStoreId,
                    requestedAgain = requestedAgain,
                    addressId = addressId
                )
                state.copy(missionParamsState = params)
            }

            is ActionDetailEffect.DeliveryTypeFetched -> state.copy(deliveryType = effect.deliveryType)
        }
    }
}
