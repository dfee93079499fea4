/*
 * Turns failure effects from the order-goods action stream into global error snackbars. Actions
 * are narrowed to OrderGoodsEffect; a repeat-order error or a failed favorites toggle has its
 * error formatted and shown, and the state flow is never read.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

/**
 * Implementing the function type lets an instance be passed wherever a (Flow<Any>, Flow<*>) ->
 * Flow<OrderGoodsEffect> middleware is expected.
 */
internal class OrderGoodsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter
) : (Flow<Any>, Flow<*>) -> Flow<OrderGoodsEffect> {

    // Shows snackbars for failed effects; nothing is emitted downstream.
    override operator fun invoke(
        actions: Flow<Any>,
        state: Flow<*>
    ): Flow<OrderGoodsEffect> = actions.filterIsInstance<OrderGoodsEffect>().transform<OrderGoodsEffect, OrderGoodsEffect> {
        // Non-effect actions were already dropped by filterIsInstance, and effects without a
        // failure land in the empty branches.
        when (it) {
            is OrderGoodsEffect.RepeatOrder.Error -> {
                // with brings getSnackbarErrorText into scope, as it is declared on the formatter.
                with(errorTextFormatter) {
                    val snackbar = CartGlobalSnackbar.ErrorMessageFromServer(getSnackbarErrorText(it.error))
                    globalSnackbarNotificator.showSnackbar(snackbar)
                }
            }
            is OrderGoodsEffect.ToggleFavorites.OnResult -> {
                // Binding the result to a local val lets the Fail branch smart-cast and read its
                // error.
                when (val favoritesResult = it.favoritesResult) {
                    is FavoritesResult.Fail -> {
                        with(errorTextFormatter) {
                            val snackbar = CartGlobalSnackbar.ErrorMessageFromServer(getSnackbarErrorText(favoritesResult.error))
                            globalSnackbarNotificator.showSnackbar(snackbar)
                        }
                    }
                    else -> {}
                }
            }
            is OrderGoodsEffect.LeaveOrderAtDoorError -> {}
            else -> {}
        }
    }
}
