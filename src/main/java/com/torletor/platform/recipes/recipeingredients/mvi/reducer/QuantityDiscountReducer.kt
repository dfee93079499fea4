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
                    // Only goods with a null id are reset. Every other item is passed through as
                    // is.
                    if (item.goods.id == null) {
                        val selectedIndex = selectedIndexQDP(item.goods.quantityDiscountPromo)
                        // If the selected index is already 0, the item is kept and no copy is
                        // made.
                        if (selectedIndex != 0) {
                            // After this copy only the first promo is selected and all others are
                            // cleared. An empty promo list stays empty.
                            item = item.copy(
                                goods =
                                    item.goods.copy(quantityDiscountPromo =
                                    item.goods.quantityDiscountPromo.mapIndexed { index, qdp ->
                                        qdp.copy(isSelected = index == 0)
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
