/*
 * Turns next-page loading errors from the recipes list into a global error snackbar. Incoming
 * effects are filtered to ShowNextPageError, and each one triggers a MainError snackbar through
 * the notificator as a side effect; the state flow is never read.
 */
package com.torletor.platform.recipes.recipeslist.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import kotlinx.coroutines.flow.StateFlow
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class RecipesListSnackbarMiddlewareLambda(
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: AndroidErrorTextFormatter
) : Middleware<RecipesListEffect, RecipesListState> {
    override fun invoke(
        actions: Flow<RecipesListEffect>,
        state: StateFlow<RecipesListState>
    ): Flow<RecipesListEffect> {
        // Snackbars appear only while the returned flow is collected.
        return actions
            .filterIsInstance<RecipesListEffect.ShowNextPageError>()
            .onEach { action ->
                action.error.let {
                    // A null message falls back to the error kind's enum name, wrapped in a
                    // Throwable for the formatter; no diagnostics are sent.
                    notificator.showSnackbar(
                        snackbar = MainGlobalSnackBar.MainError(
                            text = formatter.getSnackbarErrorText(
                                error = Throwable(it.message ?: it.kind.name)
                            )
                        ),
                        diagnostics = null
                    )
                }
            }
            .emptyFlatMap()
    }
}
