/*
 * Builds a middleware that maps recipes list navigation effects onto router commands. A back
 * effect becomes the main back command, and an open-details effect becomes a recipe-detail
 * command. The lambda only assembles a flow chain. Router calls happen while the caller collects
 * it, once per matching effect and in arrival order.
 */
package com.torletor.platform.recipes.recipeslist.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments
import com.torletor.platform.recipes.recipedetails.RecipeDetailsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Only Navigation effects reach the router, and each one is handled as it passes through. The
 * incoming state flow is ignored, and no effect is emitted.
 */
fun recipesListNavigationMiddleware(
    router: Router
): Middleware<RecipesListEffect, RecipesListState> =
    { effectFlow, _ ->
        effectFlow
            .filterIsInstance<RecipesListEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    // Leaving the list goes through the main-level back command rather than a
                    // recipes command.
                    RecipesListEffect.Navigation.Back -> router.navigate(MainCommand.Back)
                    is RecipesListEffect.Navigation.OpenDetails -> {
                        // Id and name pass through unchanged, and the source is always ALL_RECIPE
                        // for details opened through this middleware.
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
