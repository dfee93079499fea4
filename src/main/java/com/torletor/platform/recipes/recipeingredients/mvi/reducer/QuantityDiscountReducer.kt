package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * Handles quantity-discount effects. SelectQuantityDiscount returns the state unchanged, and only
 * SelectedQuantityDiscount edits items.
 */
object QuantityDiscountReducer :
    ((RecipeIngredientsEffect.QuantityDiscount, RecipeIngredientsState) -> RecipeIngredientsState) {

    override fun invoke(
        quantityDiscount: RecipeIngredientsEffect.QuantityDiscount,
        state: RecipeIngredientsState,
    ): RecipeIngredientsState =
        when (quantityDiscount) {
            is RecipeIngredientsEffect.QuantityDiscount.SelectQuantityDiscount -> state
            is RecipeIngredientsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                val goodsItemsState = state.goodsItemsState
                goodsItemsState.items?.map { goodsWithAnimation ->
                    var item = goodsWithAnimation
                    // Only the goods with the effect's id is changed. Every other item is passed
                    // through as is.
                    if (item.goods.id == quantityDiscount.goodsId) {
                        val selectedIndex = selectedIndexQDP(item.goods.quantityDiscountPromo)
                        // If the effect's index is already selected, the item is kept and no copy
                        // is made.
                        if (selectedIndex != quantityDiscount.index) {
                            // After this copy only the promo at the effect's index is selected and
                            // all others are cleared. An empty promo list stays empty.
                            item = item.copy(
                                goods =
                                    item.goods.copy(quantityDiscountPromo =
                                    item.goods.quantityDiscountPromo.mapIndexed { index, qdp ->
                                        qdp.copy(isSelected = index == quantityDiscount.index)
                                    })
                            )
                        }
                    }
                    item
                }?.let {
                    // A null items list leaves the whole state untouched.
                    state.copy(goodsItemsState = goodsItemsState.copy(items = it))
                } ?: state
            }
        }
}
