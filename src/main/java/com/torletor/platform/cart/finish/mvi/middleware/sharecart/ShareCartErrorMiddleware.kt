/*
 * Turns share-cart failure effects into global snackbars. Only the two failure kinds pass the
 * filter, and each one starts a small flow that shows a snackbar and emits nothing. If a newer
 * failure effect arrives while the previous flow is still running, flatMapLatest cancels the older
 * one.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ShareCartErrorMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Unit> {

    override fun invoke(effects: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<Unit> {
        return effects.filter { effect ->
            effect is CartFinishEffect.ShareCart.ShareCartUnavailable ||
                effect is CartFinishEffect.ShareCart.ShareCartErrorWithSnackbar
        }.flatMapLatest { effect ->
            flow {
                // An error-with-snackbar effect brings its own snackbar, and an unavailable effect
                // falls back to the fixed unavailable error; the second argument is passed as
                // null.
                globalSnackbarNotificator.showSnackbar(
                    (effect as? CartFinishEffect.ShareCart.ShareCartErrorWithSnackbar)?.snackbar
                        ?: CartGlobalSnackbar.ShareCartUnavailableError,
                    null
                )
            }
        }
    }
}
