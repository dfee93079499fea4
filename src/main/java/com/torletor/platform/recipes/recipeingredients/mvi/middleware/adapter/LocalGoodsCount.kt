/*
 * Gives the locally held count for the clicked goods, looked up by goodsId in localGoods.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class LocalGoodsCount : (RecipeIngredientsEffect.Items.CustomQtyClick, RecipeIngredientsState) -> Int {

    /**
     * Falls back to 0 when the id has no entry or its goodsCount is null.
     */
    override fun invoke(
        effect: RecipeIngredientsEffect.Items.CustomQtyClick,
        state: RecipeIngredientsState
    ): Int = state.goodsItemsState.localGoods[effect.goodsId]?.goodsCount?.count ?: 0

}
