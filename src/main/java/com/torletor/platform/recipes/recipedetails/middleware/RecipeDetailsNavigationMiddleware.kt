/*
 * Builds a flow transformer that keeps only Navigation effects from the recipe details effect
 * stream and calls the router for each one in onEach, as a side effect while the flow is
 * collected. The returned flow is then passed through emptyFlatMap. Navigation happens only when
 * the returned flow is collected.
 */
package com.torletor.platform.recipes.recipedetails.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

// Routes navigation effects of the recipe details screen to the router.
fun recipeDetailsNavigationMiddleware(
    router: Router,
): (Flow<RecipesDetailsEffect>) -> Flow<RecipesDetailsEffect.Navigation> = { effects ->
    effects.filterIsInstance<RecipesDetailsEffect.Navigation>().onEach { navigation ->
        when (navigation) {
            // The Back effect is sent as the main-level back command rather than as a recipes
            // command.
            RecipesDetailsEffect.Navigation.Back -> {
                router.navigate(MainCommand.Back)
            }

            is RecipesDetailsEffect.Navigation.OpenIngredients -> {
                // Copies the recipe id, recipe name and goodIds from the effect into the arguments
                // for the ingredients screen.
                router.navigate(
                    RecipesCommand.OpenRecipeIngredients(
                        RecipeIngredientsArguments(
                            recipeId = navigation.recipeId,
                            recipeName = navigation.recipeName,
                            goodIds = navigation.goodIds,
                        ),
                    ),
                )
            }
        }
    }.emptyFlatMap()
}
