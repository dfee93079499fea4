/*
 * Defines the closed set of navigation commands for the recipes feature. Each case wraps the input
 * its screen needs, and RecipesNavigator turns each one into a fragment transition.
 */
package com.torletor.platform.recipes

import com.torletor.platform.navigation.Command
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeslist.RecipeListSource

sealed interface RecipesCommand : Command {
    data class OpenRecipes(val source: RecipeListSource) : RecipesCommand

    data class OpenRecipeDetail(val args: RecipeDetailsArguments) : RecipesCommand

    data class OpenRecipeIngredients(val args: RecipeIngredientsArguments) : RecipesCommand
}
