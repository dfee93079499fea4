/*
 * Turns store effects into global snackbar side effects and passes no effects on. It collects the
 * command flow: a stamps shortage error shows a fixed snackbar, while a failed cart sync or a
 * failed favorites result shows a common error snackbar whose text comes from the error formatter.
 * The state flow is never read.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.lansatec.cardnumberone.api.CardNumberOneGlobalSnackbar
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class StampsDetailsSnackbarMiddleware(
    val globalSnackbarNotificator: GlobalSnackbarNotificator,
    val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<ProductForStampsEffect>, Flow<*>) -> Flow<ProductForStampsEffect> {
    /**
     * The flow built here never emits, so it only does work while someone collects it. It ends
     * when the command flow ends, and it handles effects one at a time in arrival order.
     */
    override fun invoke(
        commands: Flow<ProductForStampsEffect>,
        state: Flow<*>
    ): Flow<ProductForStampsEffect> = flow {
        commands.filterIsInstance<ProductForStampsEffect>().collect {
            when (it) {
                is ProductForStampsEffect.Stamps.StartGoodsOperationStampsError -> {
                    globalSnackbarNotificator.showSnackbar(
                        snackbar = CardNumberOneGlobalSnackbar.StampsNotEnough
                    )
                }

                is ProductForStampsEffect.GoodsOperationResult -> {
                    // Only CartSyncFailed shows a snackbar here; every other goods operation
                    // result falls to the empty branch and shows nothing.
                    when (val result = it.result) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            // The error is turned into display text first, and then wrapped in the
                            // common error snackbar.
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = CardNumberOneGlobalSnackbar.CardNumberOneCommonError(
                                    text = errorTextFormatter.getSnackbarErrorText(
                                        result.error
                                    )
                                )
                            )
                        }

                        else -> {

                        }
                    }
                }

                is ProductForStampsEffect.Favorites.OnResult -> {
                    // Only FavoritesResult.Fail shows a snackbar; any other favorites result is
                    // ignored.
                    when (val result = it.favoritesResult) {
                        is FavoritesResult.Fail -> {
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = CardNumberOneGlobalSnackbar.CardNumberOneCommonError(
                                    text = errorTextFormatter.getSnackbarErrorText(
                                        result.error
                                    )
                                )
                            )
                        }

                        else -> {

                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
