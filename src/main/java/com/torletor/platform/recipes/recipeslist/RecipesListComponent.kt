/*
 * Declares the factory contract that turns a RecipeListSource into the subcomponent from which the
 * list view model is obtained.
 */
package com.torletor.platform.recipes.recipeslist

import com.torletor.platform.recipes.di.`DaggerRecipesDaggerComponent$RecipesListSubComponentImpl`

interface RecipesListComponent {

    interface Factory {

        fun create(source: RecipeListSource): `DaggerRecipesDaggerComponent$RecipesListSubComponentImpl`
    }
}
