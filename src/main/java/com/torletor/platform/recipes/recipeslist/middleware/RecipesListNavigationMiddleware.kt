package com.torletor.platform.recipes.recipeslist.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments
import com.torletor.platform.recipes.recipedetails.RecipeDetailsSource
import com.torletor.platform.recipes.recipeslist.intent.RecipesListIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Only Navigation effects reach the router, and each one is handled as it passes through. The
 * incoming intent flow is ignored. The result is typed as intents only to fit the middleware
 * signature.
 */
fun recipesListNavigationMiddleware(
    router: Router
): (Flow<RecipesListEffect>, Flow<RecipesListIntent>) -> Flow<RecipesListIntent> =
    { effectFlow, _ ->
        effectFlow
            .filterIsInstance<RecipesListEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    // Back goes through MainCommand and not a recipes-specific command.
                    RecipesListEffect.Navigation.Back -> router.navigate(MainCommand.Back)
                    is RecipesListEffect.Navigation.OpenDetails -> {
                        // Every details screen opened from this list is tagged with the ALL_RECIPE
                        // source.
                        router.navigate(
                            RecipesCommand.OpenRecipeDetail(
                                RecipeDetailsArguments(
                                    navigation.recipeId,
                                    navigation.recipeName,
                                    RecipeDetailsSource.ALL_RECIPE
                                )
                            )
                        )
                    }
                }
            }
            .emptyFlatMap()
    }
