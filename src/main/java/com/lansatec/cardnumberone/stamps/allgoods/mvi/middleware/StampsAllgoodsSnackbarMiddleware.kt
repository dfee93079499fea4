/*
 * Turns failure effects from the stamps all-goods screen into global snackbars, as a middleware
 * over the effect stream. Each effect is matched by type. A failed favorites result or a failed
 * cart sync shows a common error snackbar, with its text built from the error by the formatter. A
 * stamps error on starting a goods operation shows the not-enough-stamps snackbar.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.api.CardNumberOneGlobalSnackbar
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Works as a plain function of the effect flow and a state flow, and only the effect flow is read.
 */
class StampsAllgoodsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<StampsAllGoodsEffect>, Flow<*>) -> Flow<StampsAllGoodsEffect> {

    // Shows snackbars for failed effects; nothing is emitted downstream.
    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        state: Flow<*>
    ): Flow<StampsAllGoodsEffect> = actions.transform { action ->
        when (action) {
            is StampsAllGoodsEffect.Favorites.OnResult -> when (action.favoritesResult) {
                is FavoritesResult.Fail -> globalSnackbarNotificator.showSnackbar(
                    CardNumberOneGlobalSnackbar.CardNumberOneCommonError(
                        errorTextFormatter.getSnackbarErrorText(action.favoritesResult.error)
                    )
                )
                else -> {}
            }
            is StampsAllGoodsEffect.GoodsOperationResult -> {
                // Only a cart sync failure shows a snackbar here, and every other goods operation
                // result is passed over.
                when (action.result) {
                    is GoodsOperationResultEffect.CartSyncFailed -> {
                        globalSnackbarNotificator.showSnackbar(
                            CardNumberOneGlobalSnackbar.CardNumberOneCommonError(
                                errorTextFormatter.getSnackbarErrorText(action.result.error)
                            )
                        )
                    }
                    else -> {}
                }
            }
            is StampsAllGoodsEffect.Stamps.StartGoodsOperationStampsError -> {
                // This snackbar carries fixed content, so the error formatter is not called for
                // this case.
                globalSnackbarNotificator.showSnackbar(CardNumberOneGlobalSnackbar.StampsNotEnough)
            }
            else -> {}
        }
    }
}
