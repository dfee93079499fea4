/*
 * Declares a factory whose create takes RecipeIngredientsArguments and returns the concrete
 * subcomponent class nested in DaggerRecipesDaggerComponent, not an interface.
 */
package com.torletor.platform.recipes.recipeingredients

import com.torletor.platform.recipes.di.`DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl`

interface RecipeIngredientsComponent {

    interface Factory {

        fun create(
            arguments: RecipeIngredientsArguments,
        ): `DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl`
    }
}
