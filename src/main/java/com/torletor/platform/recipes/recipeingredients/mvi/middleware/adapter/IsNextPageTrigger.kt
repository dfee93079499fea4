/*
 * Treats an effect as a next-page trigger only when it is ScrolledToBottom or OnRetryClicked;
 * every other effect, including Request itself, returns false.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

class IsNextPageTrigger : (RecipeIngredientsEffect) -> Boolean {

    override fun invoke(effect: RecipeIngredientsEffect): Boolean {
        return effect is RecipeIngredientsEffect.Items.NextPage.ScrolledToBottom ||
            effect is RecipeIngredientsEffect.Items.NextPage.OnRetryClicked
    }
}
