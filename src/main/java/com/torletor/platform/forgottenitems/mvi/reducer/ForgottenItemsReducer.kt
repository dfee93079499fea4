/*
 * Computes each new forgotten-items screen state from the previous state and an effect, returning
 * either the same instance or a copy and never changing the input. The invoke dispatcher handles
 * simple flag changes inline. It hands recommendation pages, cart operation results,
 * quantity-discount selection and favorites to private helpers, and the favorites helpers share
 * the top-level reduceFavorites. Pagination relies on three flags that LoadNextPage sets together
 * and that page results, errors or aborts clear again, so LoadNextPage is ignored while a request
 * is pending. Local goods counts and the synced goods list follow cart results, and failed
 * operations are undone.
 */
package com.torletor.platform.forgottenitems.mvi.reducer

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.StampsState
import com.torletor.platform.forgottenitems.mvi.VisibleItemsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.view.state.LifecycleState

/**
 * Pure state transition function for the Forgotten Items MVI loop.
 *
 * Handles all [ForgottenItemsEffect] events including recommendation loading,
 * pagination, cart synchronization, stamps, discounts, and favorites.
 */
class ForgottenItemsReducer : (ForgottenItemsEffect, ForgottenItemsState) -> ForgottenItemsState {

    /**
     * Branches whose events change nothing return the same state instance instead of a copy.
     */
    override fun invoke(effect: ForgottenItemsEffect, state: ForgottenItemsState): ForgottenItemsState = when (effect) {
        // Starts the loading indicator; only RecommendationsLoaded or RecommendationsError clear
        // it again.
        ForgottenItemsEffect.ScreenShown -> state.copy(
            isLoading = true
        )

        is ForgottenItemsEffect.CartTotalChanged -> state.copy(cartTotal = effect.total)

        is ForgottenItemsEffect.RecommendationsLoaded -> reduceRecommendationsLoaded(effect, state)

        is ForgottenItemsEffect.RecommendationsError -> state.copy(
            isLoading = false,
            isPaginationLoading = false
        )

        // If the end is reached, or either isPaginationLoading or
        // isNextPageHasAlreadyBeenRequested is true, the effect is ignored. For example, of two
        // LoadNextPage effects in a row only the first changes state. The second has no effect
        // until a page result, NextPageError or PaginationAborted clears the flags.
        ForgottenItemsEffect.LoadNextPage -> {
            if (!state.isEndReached && !state.isPaginationLoading && !state.isNextPageHasAlreadyBeenRequested) {
                state.copy(
                    isPaginationLoading = true,
                    isNextPageHasAlreadyBeenRequested = true,
                    nextPageLoadingItemType = NextPageLoadingItemType.Loading
                )
            } else {
                state
            }
        }

        ForgottenItemsEffect.Items.ScrolledToBottom -> state

        is ForgottenItemsEffect.Items.NextPageError -> state.copy(
            isPaginationLoading = false,
            isNextPageHasAlreadyBeenRequested = false,
            nextPageLoadingItemType = NextPageLoadingItemType.Error(false)
        )

        // Retry changes no flags here, because NextPageError has already cleared them and a
        // following LoadNextPage passes the guard.
        ForgottenItemsEffect.Items.NextPageRetryClicked -> state

        // Unlike NextPageError, this removes the footer item entirely by setting
        // nextPageLoadingItemType to null, and it still clears both request flags.
        ForgottenItemsEffect.Items.PaginationAborted -> state.copy(
            isPaginationLoading = false,
            isNextPageHasAlreadyBeenRequested = false,
            nextPageLoadingItemType = null
        )

        // Both checkout entry points only raise the loading flag and leave isFallbackInProgress as
        // it was.
        ForgottenItemsEffect.CheckoutButtonClick -> state.copy(
            isCheckoutLoading = true
        )

        ForgottenItemsEffect.DeliveryInterval.StartCheckout -> state.copy(
            isCheckoutLoading = true
        )

        // The fallback path is the only place that sets isFallbackInProgress.
        ForgottenItemsEffect.DeliveryInterval.StartFallback -> state.copy(
            isCheckoutLoading = true,
            isFallbackInProgress = true
        )

        // Success clears only the loading flag, so an isFallbackInProgress set by StartFallback
        // stays true until an Error arrives.
        ForgottenItemsEffect.DeliveryInterval.Success -> state.copy(
            isCheckoutLoading = false
        )

        is ForgottenItemsEffect.DeliveryInterval.Error -> state.copy(
            isCheckoutLoading = false,
            isFallbackInProgress = false
        )

        is ForgottenItemsEffect.GoodsOperationResult -> reduceGoodsOperationResult(effect, state)

        is ForgottenItemsEffect.AuthStatusChanged -> state.copy(
            isAuthorized = effect.isAuthorized
        )

        is ForgottenItemsEffect.AdultChanged -> state.copy(
            isAdult = effect.isAdult
        )

        is ForgottenItemsEffect.LifecycleChanged -> state.copy(
            lifecycleState = effect.lifecycleState
        )

        is ForgottenItemsEffect.Items.CustomQtyClick -> state

        is ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount -> reduceSelectedQuantityDiscount(effect, state)

        is ForgottenItemsEffect.QuantityDiscount.SelectQuantityDiscount -> state

        is ForgottenItemsEffect.AvailableStampsLoaded -> state.copy(
            stampsState = StampsState(effect.stamps, state.stampsState.stampsBottomSheetState)
        )

        is ForgottenItemsEffect.DeliveryTypeFetched -> state.copy(
            deliveryType = effect.deliveryType
        )

        is ForgottenItemsEffect.StampsBottomSheet.UpdateState -> state.copy(
            stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.updateToShow()
        )

        is ForgottenItemsEffect.Favorites.OnResult -> reduceFavoritesResult(effect, state)
        is ForgottenItemsEffect.Favorites.AnimationEnded -> reduceFavoritesAnimationEnded(effect, state)

        is ForgottenItemsEffect.Navigation.ToCustomQtyBottomSheet -> state.copy(
            customQtyGoodsId = effect.params.goodsId
        )

        // None of these events change state here. Navigation.ToCustomQtyBottomSheet is matched
        // earlier, so the is Navigation case covers only the other navigation effects.
        ForgottenItemsEffect.Back,
        ForgottenItemsEffect.SwipeBack,
        ForgottenItemsEffect.CloseClick,
        is ForgottenItemsEffect.Navigation,
        is ForgottenItemsEffect.Favorites.OnClick,
        is ForgottenItemsEffect.Session,
        is ForgottenItemsEffect.Analytics,
        is ForgottenItemsEffect.StartGoodsOperation,
        is ForgottenItemsEffect.Stamps -> state

        is ForgottenItemsEffect.Items.GoodsVisible -> state.copy(
            visibleItems = VisibleItemsState(items = state.visibleItems.items + effect.visibleItems)
        )

        is ForgottenItemsEffect.Items.FdGoodsVisible,
        ForgottenItemsEffect.SendVisibleItemsAnalytics -> state

        // Empties the accumulated visible items, which the analytics adapter supplies as its clear
        // effect. GoodsVisible merges new entries into the same map, and a later entry overrides
        // an earlier one with the same key.
        ForgottenItemsEffect.ClearVisibleItems -> state.copy(
            visibleItems = VisibleItemsState(emptyMap())
        )
    }

    /**
     * Handles both the first load and later pages, with effect.append choosing between adding to
     * the list and replacing it.
     */
    private fun reduceRecommendationsLoaded(
        effect: ForgottenItemsEffect.RecommendationsLoaded,
        state: ForgottenItemsState
    ): ForgottenItemsState {
        val rawItems: List<Goods> = effect.data.items
        // Loaded goods start without animation; only an accepted favorites change turns it on.
        val goodsWithAnimation = rawItems.map { GoodsWithAnimation(false, it) }
        // With append false the previous goods are dropped; for example, a reload after 60 items
        // leaves only the new page.
        val newGoodsList =
            if (effect.append) state.goods + goodsWithAnimation else goodsWithAnimation
        // Counts from the effect's offset, not the previous currentOffset. For example, offset 30
        // plus a page of 30 gives 60, and a fresh load at offset 0 starts the count over.
        val newLoadedCount = effect.offset + rawItems.size
        // A page without a recommendation id keeps the one already in state.
        val newRecommendationId = effect.data.recommendationId ?: state.recommendationId
        // The total is taken from every page as it comes, even when appending.
        val newTotal = effect.data.total
        // A page of fewer than 30 items is the last one
        val endReached = rawItems.isEmpty() || rawItems.size < 30

        // Local goods entries are added for all loaded items on top of the existing ones.
        val updatedLocalGoods = if (effect.append) {
            state.localGoods.toMutableMap().apply {
                rawItems.forEach { LocalGoodsUtils.putByGoods(this, it) }
            }
        } else {
            state.localGoods.toMutableMap().apply {
                rawItems.forEach { LocalGoodsUtils.putByGoods(this, it) }
            }
        }

        // Clears all pagination flags and the footer item so the next LoadNextPage passes the
        // guard unless isEndReached is now true. For example, a page of 30 lets paging go on,
        // while a page of 29 stops it.
        return state.copy(
            isLoading = false,
            goods = newGoodsList,
            recommendationId = newRecommendationId,
            total = newTotal,
            currentOffset = newLoadedCount,
            isEndReached = endReached,
            isPaginationLoading = false,
            isNextPageHasAlreadyBeenRequested = false,
            nextPageLoadingItemType = null,
            localGoods = updatedLocalGoods
        )
    }

    /**
     * Merges a cart operation result into local goods counts and the synced goods list; result
     * types not matched below leave state unchanged.
     */
    private fun reduceGoodsOperationResult(

            effect: ForgottenItemsEffect.GoodsOperationResult,
    state: ForgottenItemsState
    ): ForgottenItemsState = when (val result = effect.result) {
        // The cart snapshot is applied only while the screen is not resumed.
        is GoodsOperationResultEffect.CartSynced -> {
            if (state.lifecycleState != LifecycleState.RESUMED) {
                state.copy(
                    localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, state.localGoods),
                    updatedSyncedGoods = result.goods
                )
            } else {
                state
            }
        }
        is GoodsOperationResultEffect.Finish -> {
            val goodsId = result.goodsId
            val newCount = result.newQuantity

            val updatedMap = state.localGoods.toMutableMap()
            // Only goods already in localGoods are updated, and an unknown id leaves the map
            // unchanged. For a known id, both the count and the stamps are replaced from the
            // result.
            updatedMap[goodsId]?.let { local ->
                val newGoodsCount = local.goodsCount.copy(count = newCount)
                updatedMap[goodsId] = local.copy(
                    goodsCount = newGoodsCount,
                    goodsStamps = LocalGoods.GoodsStamps(result.stampsPerItem)
                )
            }
            // Any positive new quantity counts as an addition and is ORed into
            // hasAddedFromSelection, so this reducer never sets the flag back to false. For
            // example, setting a quantity of 2 and then 0 leaves it true.
            val hasDelta = newCount > 0
            // Server goods replace the entries with the same id or are appended;
            // goods removed from the cart are dropped from the list.
            val updatedSyncedGoods = state.updatedSyncedGoods.orEmpty().toMutableList().apply {
                // A null server goods list skips the merge, and a null updatedSyncedGoods starts
                // from an empty list.
                result.goods?.forEach { serverGoods ->
                    val index = indexOfFirst { it.id == serverGoods.id }
                    if (index >= 0) {
                        set(index, serverGoods)
                    } else {
                        add(serverGoods)
                    }
                }
                // Removal runs after the merge, so a quantity of 0 drops the goods even when the
                // server list has just put it back.
                if (result.newQuantity == 0) {
                    removeAll { it.id == result.goodsId }
                }
            }
            state.copy(
                localGoods = updatedMap,
                hasAddedFromSelection = state.hasAddedFromSelection || hasDelta,
                updatedSyncedGoods = updatedSyncedGoods
            )
        }
        is GoodsOperationResultEffect.DirtyFinish -> {
            // Applies the same local count and stamps update as Finish, but leaves
            // updatedSyncedGoods untouched.
            val goodsId = result.goodsId
            val newCount = result.newQuantity
            val updatedMap = state.localGoods.toMutableMap()
            updatedMap[goodsId]?.let { local ->
                val newGoodsCount = local.goodsCount.copy(count = newCount)
                updatedMap[goodsId] = local.copy(
                    goodsCount = newGoodsCount,
                    goodsStamps = LocalGoods.GoodsStamps(result.stampsPerItem)
                )
            }
            val hasDelta = newCount > 0
            state.copy(
                localGoods = updatedMap,
                hasAddedFromSelection = state.hasAddedFromSelection || hasDelta
            )
        }

        is GoodsOperationResultEffect.CartSyncFailed ->
            state.copy(localGoods = result.failedOperation.undo(state.localGoods))

        is GoodsOperationResultEffect.SilentRollback ->
            state.copy(localGoods = result.failedOperation.undo(state.localGoods))

        else -> state
    }

    /**
     * Marks exactly one quantity-discount tier as selected for the matching goods. For example,
     * index 1 with three tiers gives false, true, false, and an index outside the list leaves
     * every tier unselected.
     */
    private fun reduceSelectedQuantityDiscount(
        effect: ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount,
        state: ForgottenItemsState
    ): ForgottenItemsState {
        val goods = state.goods.map {
            val sameId = it.goods.id == effect.goodsId
            val goodsPromo = it.goods.quantityDiscountPromo
            // Items with another id, or whose selectedIndexQDP already equals the index, are kept
            // as the same instances.
            if (sameId && selectedIndexQDP(goodsPromo) != effect.index) {
                it.copy(
                    goods = it.goods.copy(
                        quantityDiscountPromo = goodsPromo.mapIndexed { i, q ->
                            q.copy(isSelected = i == effect.index)
                        }
                    )
                )
            } else it
        }
        return state.copy(goods = goods)
    }

    /**
     * Accepted and Success set the requested value, and only Accepted adds animation. Fail
     * restores the opposite of the requested type; for example, a failed ADD sets inFavorites back
     * to false.
     */
    private fun reduceFavoritesResult(
        effect: ForgottenItemsEffect.Favorites.OnResult,
        state: ForgottenItemsState
    ): ForgottenItemsState = when (val result = effect.favoritesResult) {
        is FavoritesResult.Accepted -> reduceFavorites(
            result.goodsId,
            result.type == OperationType.ADD,
            state,
            true
        )

        is FavoritesResult.Success -> reduceFavorites(
            result.goodsId,
            result.type == OperationType.ADD,
            state,
            false
        )

        is FavoritesResult.Fail -> reduceFavorites(
            result.goodsId,
            result.type != OperationType.ADD,
            state,
            false
        )
    }

    /**
     * Sets the goods to the favorites value the effect carries and turns its animation flag off.
     */
    private fun reduceFavoritesAnimationEnded(
        effect: ForgottenItemsEffect.Favorites.AnimationEnded,
        state: ForgottenItemsState
    ): ForgottenItemsState = reduceFavorites(
        effect.goodsId,
        effect.inFavorites,
        state,
        false
    )
}

/**
 * Replaces every goods with the given id by a new wrapper carrying newValue and hasAnimation,
 * while other items keep their instances. An unknown id produces a new list with the same
 * contents.
 */
fun reduceFavorites(id: String, newValue: Boolean, state: ForgottenItemsState, hasAnimation: Boolean) =
    state.copy(
        goods = state.goods.map {
            it.takeIf { it.goods.id == id }?.run {
                val newGoods = goods.copy(inFavorites = newValue)
                GoodsWithAnimation(hasAnimation, newGoods)
            } ?: it
        }
    )
