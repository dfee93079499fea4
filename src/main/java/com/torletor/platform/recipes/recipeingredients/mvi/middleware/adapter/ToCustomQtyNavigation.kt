/*
 * Wraps custom-quantity parameters into the navigation effect that opens the custom-quantity
 * bottom sheet, passing the params object straight into the effect.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

class ToCustomQtyNavigation : (CustomQtyParams) -> RecipeIngredientsEffect {
    override fun invoke(params: CustomQtyParams): RecipeIngredientsEffect {
        return RecipeIngredientsEffect.Navigation.ToCustomQtyBottomSheet(params)
    }
}
