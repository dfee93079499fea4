/*
 * Listens to recipe-ingredient effects and shows global snackbars for some of them, without
 * emitting anything downstream. Effects that carry errors go through showErrorSnackError, which
 * picks out the error and formats its text. A successful ingredient add and a stamps shortage map
 * to fixed snackbars. The state flow is never read.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class RecipeIngredientsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<RecipeIngredientsEffect>, Flow<*>) -> Flow<Nothing> {

    /**
     * The returned flow never emits, but collecting it keeps effects collected. Because each
     * snackbar call suspends, effects are handled one after another.
     */
    override fun invoke(
        effects: Flow<RecipeIngredientsEffect>,
        state: Flow<*>
    ): Flow<Nothing> = flow {
        effects.filterIsInstance<RecipeIngredientsEffect>()
            .collect { effect ->
                when (effect) {
                    is RecipeIngredientsEffect.Favorites.OnResult -> effect.showErrorSnackError()
                    is RecipeIngredientsEffect.Items.NextPage.RequestError -> effect.showErrorSnackError()
                    is RecipeIngredientsEffect.Ingredients.Added -> showAddedSnack()
                    is RecipeIngredientsEffect.Ingredients.AddError -> effect.showErrorSnackError()
                    is RecipeIngredientsEffect.Stamps.StartGoodsOperationStampsError -> showStampsNotEnough()
                    is RecipeIngredientsEffect.GoodsOperationResult -> effect.showErrorSnackError()
                    else -> Unit
                }
            }
    }

    private suspend fun RecipeIngredientsEffect.showErrorSnackError() {
        // Some effects yield null and show nothing: a favorites result other than Fail, or a goods
        // result other than CartSyncFailed.
        val error = when (this) {
            is RecipeIngredientsEffect.Favorites.OnResult -> (favoritesResult as? FavoritesResult.Fail)?.error
            is RecipeIngredientsEffect.Ingredients.AddError -> error
            is RecipeIngredientsEffect.Items.NextPage.RequestError -> error
            is RecipeIngredientsEffect.GoodsOperationResult -> (result as? GoodsOperationResultEffect.CartSyncFailed)?.error
            else -> null
        }

        error?.let {
            globalSnackbarNotificator.showSnackbar(
                snackbar = MainGlobalSnackBar.MainError(
                    text = if (it is Throwable) {
                        errorTextFormatter.getSnackbarErrorText(it)
                    } else {
                        errorTextFormatter.getSnackbarErrorText(it as BaseError)
                    }
                )
            )
        }
    }

    /**
     * Shown for every Ingredients.Added effect, with no error check.
     */
    private suspend fun showAddedSnack() {
        globalSnackbarNotificator.showSnackbar(
            snackbar = MainGlobalSnackBar.AddIngredientsSuccess
        )
    }

    /**
     * Shown for every StartGoodsOperationStampsError, whatever the error it carries.
     */
    private suspend fun showStampsNotEnough() {
        globalSnackbarNotificator.showSnackbar(
            snackbar = MainGlobalSnackBar.StampsNotEnough
        )
    }
}
