/*
 * Shows global snackbars for club discovery effects: join success and failure, failed favorites
 * results, failed cart syncs and carousel pagination errors. As a function of an action flow and a
 * state flow, it ignores state, collects every action and maps matching ones to a single
 * notificator call. The returned flow never emits anything, so it adds only side effects and stays
 * active until the action flow completes.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.ClubsGlobalSnackbar
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.core.error.errors.BaseError
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class AppDiscoverySnackbarMiddleware(
    private val errorTextFormatter: ClubsErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

    override fun invoke(
        actions: Flow<AppDiscoveryClubEffect>,
        state: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> = flow {
        // Collecting suspends the returned flow for as long as actions keep arriving, so one
        // collector of the result drives all snackbars.
        actions
            .filterIsInstance<AppDiscoveryClubEffect>()
            .collect { effect ->
                when (effect) {
                    is AppDiscoveryClubEffect.Joining.Failed -> {
                        // The error must be a BaseError; any other type makes the cast throw,
                        // which ends the collection.
                        globalSnackbarNotificator.showSnackbar(
                            ClubsGlobalSnackbar.AppDiscoveryError(
                                errorTextFormatter.getSnackbarErrorText(effect.error as BaseError)
                            )
                        )
                    }

                    // Success is matched by equality rather than by type, so it must be a single
                    // object.
                    AppDiscoveryClubEffect.Joining.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            ClubsGlobalSnackbar.AppDiscoveryJoiningSuccess
                        )
                    }

                    is AppDiscoveryClubEffect.Favorites.OnResult -> {
                        val result = effect.favoritesResult
                        // Only failures reach the user; a successful favorites result shows no
                        // snackbar.
                        if (result is FavoritesResult.Fail) {
                            globalSnackbarNotificator.showSnackbar(
                                ClubsGlobalSnackbar.AppDiscoveryError(
                                    errorTextFormatter.getSnackbarErrorText(error = result.error)
                                )
                            )
                        }
                    }

                    is AppDiscoveryClubEffect.GoodsOperationResult -> {
                        val result = effect.result
                        // Every other goods operation result is silent; only a cart sync failure
                        // shows its error text.
                        if (result is GoodsOperationResultEffect.CartSyncFailed) {
                            globalSnackbarNotificator.showSnackbar(
                                ClubsGlobalSnackbar.AppDiscoveryError(
                                    errorTextFormatter.getSnackbarErrorText(result.error as BaseError)
                                )
                            )
                        }
                    }

                    is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.RequestError -> {
                        // This snackbar is fixed and carries no text from the failed request.
                        globalSnackbarNotificator.showSnackbar(
                            ClubsGlobalSnackbar.AppDiscoveryCarouselPaginationError
                        )
                    }

                    else -> Unit // no-op
                }
            }
    }
}
