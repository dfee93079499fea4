/*
 * Emits an auth-status-changed effect for each value of the data source's authorization flow.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource
) : Middleware<RecipeIngredientsEffect, RecipeIngredientsState> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect> {
        // Actions and states are ignored, so effects come from auth changes alone, even before any
        // action is sent; mapLatest drops a pending mapping when a new status arrives.
        return dataSource.isAuthorizedFlow.mapLatest {
            RecipeIngredientsEffect.AuthStatusChanged(it)
        }
    }
}
