/*
 * Always tags custom-quantity requests from this screen with CustomQtySource.RECIPE; the state
 * argument is ignored, so the result never varies.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class RecipeCustomQtySource : (RecipeIngredientsState) -> CustomQtySource {

    override fun invoke(state: RecipeIngredientsState): CustomQtySource {
        return CustomQtySource.RECIPE
    }
}
