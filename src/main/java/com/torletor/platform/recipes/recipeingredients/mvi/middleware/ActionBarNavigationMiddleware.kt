/*
 * Turns recipe-ingredients effects arriving on the actions stream into router commands that hide
 * or show the main action bar. The returned flow never emits, so the router calls are the
 * middleware's only output.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {
    override fun invoke(
        actions: Flow<Any?>,
        effects: Flow<Any?>
    ): Flow<Any?> {
        return actions
            .filterIsInstance<RecipeIngredientsEffect>()
            .flatMapLatest {
                when (it) {
                    is RecipeIngredientsEffect.StampsBottomSheet.UpdateState -> {
                        // Hide the action bar while the stamps bottom sheet is shown
                        if (it.isShow) {
                            router.navigate(MainCommand.HideActionBar)
                        } else {
                            router.navigate(MainCommand.ShowActionBar)
                        }
                    }

                    else -> Unit
                }
                // An empty inner flow means flatMapLatest forwards nothing downstream.
                emptyFlow()
            }
    }
}
