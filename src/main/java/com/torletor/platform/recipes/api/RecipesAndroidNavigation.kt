/*
 * Declares the host-side hooks that RecipesNavigator calls with fragments whose arguments are
 * already set. Implementers decide how each recipes screen is shown.
 */
package com.torletor.platform.recipes.api

import com.torletor.platform.recipes.recipedetails.RecipeDetailsFragment
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsFragment
import com.torletor.platform.recipes.recipeslist.RecipesListFragment

interface RecipesAndroidNavigation {
    fun navigateToRecipesList(fragment: RecipesListFragment)

    fun navigateToRecipeDetails(fragment: RecipeDetailsFragment)

    fun navigateToRecipeIngredients(fragment: RecipeIngredientsFragment)
}
