/*
 * Looks up the goods for a custom-quantity click by matching its goodsId against the loaded items,
 * returning the first match's goods.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class FindGoodsInItems : (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Any? {

    override fun invoke(
        effect: RecipeIngredientsEffect.Items.CustomQtyClick,
        state: RecipeIngredientsState
    ): Any? {
        val id = effect.goodsId
        // Yields null when items is null or when no item has a matching id.
        return state.goodsItemsState.items?.find { it.goods.id == id }?.goods
    }
}
