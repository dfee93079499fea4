package com.torletor.platform.recipes.recipeslist.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Middleware that turns next-page load errors into a global error snackbar; the state flow is
 * never read.
 */
class RecipesListSnackbarMiddlewareLambda(
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: AndroidErrorTextFormatter
) : (Flow<*>, Flow<*>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<Any> {
        // Only ShowNextPageError effects reach the snackbar; every other action is filtered out
        // here.
        return actions
            .filterIsInstance<RecipesListEffect.ShowNextPageError>()
            .onEach { action ->
                action.error.let {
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
