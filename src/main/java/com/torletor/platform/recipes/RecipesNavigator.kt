/*
 * Turns recipes commands into fragments and hands them to RecipesAndroidNavigation. canExecute
 * accepts only RecipesCommand instances. execute then builds the matching fragment, stores its
 * arguments in a bundle under a fixed key and calls the one navigation method for that screen.
 * Detail and ingredient arguments are copied field by field into their parcelable counterparts
 * before they go into the bundle.
 */
package com.torletor.platform.recipes

import androidx.core.os.bundleOf

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.recipes.api.RecipesAndroidNavigation
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArgumentsParcelable
import com.torletor.platform.recipes.recipedetails.RecipeDetailsFragment
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsFragment
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsParcelable
import com.torletor.platform.recipes.recipeslist.RecipesListFragment

internal class RecipesNavigator(
    private val recipesNavigation: RecipesAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is RecipesCommand
    }

    override fun execute(command: Command) {
        // The cast throws ClassCastException for any other command, so callers must check
        // canExecute first.
        command as RecipesCommand
        when (command) {
            is RecipesCommand.OpenRecipes -> {
                val fragment = RecipesListFragment().apply {
                    // The list source is sent as its name string under SOURCE_ARGUMENT, so the
                    // fragment must read that key and resolve the name back.
                    arguments = bundleOf("SOURCE_ARGUMENT" to command.source.name)
                }
                recipesNavigation.navigateToRecipesList(fragment)
            }
            is RecipesCommand.OpenRecipeDetail -> {
                val fragment = RecipeDetailsFragment().apply {
                    // The details and ingredients screens both use the key ARGUMENTS, so each
                    // fragment must read that key as its own parcelable type.
                    arguments = bundleOf(
                        "ARGUMENTS" to RecipeDetailsArgumentsParcelable(
                            id = command.args.id,
                            name = command.args.name,
                            source = command.args.source
                        )
                    )
                }
                recipesNavigation.navigateToRecipeDetails(fragment)
            }
            is RecipesCommand.OpenRecipeIngredients -> {
                val fragment = RecipeIngredientsFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to RecipeIngredientsParcelable(
                            recipeId = command.args.recipeId,
                            recipeName = command.args.recipeName,
                            goodIds = command.args.goodIds
                        )
                    )
                }
                recipesNavigation.navigateToRecipeIngredients(fragment)
            }
        }
    }
}
