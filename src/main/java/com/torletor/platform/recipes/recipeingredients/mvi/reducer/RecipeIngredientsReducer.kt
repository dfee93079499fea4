/*
 * Reduces each screen effect to a new immutable state and never performs work itself. Grouped
 * effects go to sub-reducers: items, cart results, favorites and chips get a new reducer instance
 * per call, while stamps and quantity discounts go to shared objects. Small changes such as flags,
 * auth and the custom quantity id are copied in place. Effects that only start navigation,
 * operations or analytics return the state unchanged.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal object RecipeIngredientsReducer :
    ((RecipeIngredientsEffect, RecipeIngredientsState) -> RecipeIngredientsState) {

    override fun invoke(
        effect: RecipeIngredientsEffect,
        state: RecipeIngredientsState,
    ): RecipeIngredientsState {
        val goodsItemsState = state.goodsItemsState
        // A when takes its first matching branch, so the two specific Navigation cases must stay
        // above the catch-all Navigation branch to take effect.
        return when (effect) {
            is RecipeIngredientsEffect.Navigation.FakeDoorPressed -> {
                // Only the goods with the effect's id gets isFd cleared. A null items list stays
                // null.
                state.copy(goodsItemsState = goodsItemsState.copy(items =
                goodsItemsState.items?.map {
                    if (it.goods.id == effect.goodsId) {
                        it.copy(goods = it.goods.copy(isFd = false))
                    } else it
                }))
            }
            is RecipeIngredientsEffect.Navigation.ToCustomQtyBottomSheet -> {
                // Only the goods id from the params is kept in state, and no other field changes.
                state.copy(customQtyGoodsId = effect.params.goodsId)
            }
            is RecipeIngredientsEffect.StartGoodsOperation,
            is RecipeIngredientsEffect.Navigation -> {
                state
            }
            RecipeIngredientsEffect.OnErrorButtonClicked -> {
                // A retry sets the item loading flag and drops the common error in one copy, so
                // the screen leaves its error state.
                state.copy(goodsItemsState = goodsItemsState.copy(isInitLoading = true), commonError = null)
            }
            is RecipeIngredientsEffect.AuthStatusChanged -> {
                state.copy(isAuthorized = effect.isAuthorized)
            }
            is RecipeIngredientsEffect.OnLifecycleChanged -> {
                // Any lifecycle change drops the pending goods operation.
                state.copy(pendingGoodsOperation = null)
            }
            is RecipeIngredientsEffect.Items -> {
                // A fresh reducer is built for every effect, so no state is held between calls.
                ItemsReducer()(effect, state)
            }
            is RecipeIngredientsEffect.GoodsOperationResult -> {
                CartItemReducer()(effect, state)
            }
            is RecipeIngredientsEffect.Favorites -> {
                FavoritesReducer()(effect, state)
            }
            is RecipeIngredientsEffect.Stamps -> {
                StampsReducer(effect, state)
            }
            is RecipeIngredientsEffect.Chips -> {
                ChipsReducer()(effect, state)
            }
            is RecipeIngredientsEffect.AvailableStampsLoaded -> {
                state.copy(stampsState = state.stampsState.copy(
                    availableStamps = effect.availableStamps)
                )
            }
            is RecipeIngredientsEffect.StampsBottomSheet.UpdateState -> {
                state.copy(
                    stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState
                        .update(effect.isShow)
                )
            }
            // This sets the screen-level loading flag, not goodsItemsState.isInitLoading. Added and
            // AddError clear it again.
            RecipeIngredientsEffect.Ingredients.AddToCart -> {
                state.copy(isAddIngredientsToCartLoading = true)
            }
            is RecipeIngredientsEffect.Ingredients.Added -> {
                // The local goods map is copied into a new LinkedHashMap before it is filled, so
                // the previous state's map is left untouched and insertion order is kept. A null
                // goods list adds nothing but still ends loading.
                state.copy(
                    isAddIngredientsToCartLoading = false,
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = LinkedHashMap(goodsItemsState.localGoods)
                            .apply {
                                effect.goods.orEmpty().forEach {
                                    LocalGoodsUtils.putByGoods(this, it)
                                }
                            }
                    )
                )
            }
            is RecipeIngredientsEffect.Ingredients.AddError -> {
                state.copy(isAddIngredientsToCartLoading = false)
            }
            is RecipeIngredientsEffect.QuantityDiscount -> {
                QuantityDiscountReducer(effect, state)
            }
            // The whole visible map is replaced by an empty one rather than trimmed.
            RecipeIngredientsEffect.ClearVisibleItems -> {
                state.copy(
                    visibleItems = RecipeIngredientsState
                        .VisibleItemsState(items = emptyMap())
                )
            }
            // Sending analytics changes nothing here. Clearing is a separate effect.
            RecipeIngredientsEffect.SendVisibleItemsAnalytics -> {
                state
            }
            is RecipeIngredientsEffect.AdultChanged -> {
                state.copy(isAdult = effect.isAdult)
            }
        }
    }
}
