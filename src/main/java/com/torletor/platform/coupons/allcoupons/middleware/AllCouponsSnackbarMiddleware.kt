/*
 * Watches the store's effect stream and shows global snackbars for coupon activation errors and
 * deeplink errors. It reacts only to effects, ignores the states stream, and its returned flow
 * emits no effects of its own.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.CouponsGlobalSnackbar
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.State
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AllCouponsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (
    Flow<Effect>,
    Flow<State>
) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = flow<Effect> {
        // Collecting happens inside the returned flow, so no snackbar is shown until that flow is
        // itself collected.
        effects.collect {
            when (it) {
                is Effect.Coupons.ActivationError -> {
                    // The snackbar text is the formatted error string carried by the effect.
                    globalSnackbarNotificator.showSnackbar(
                        snackbar = CouponsGlobalSnackbar.CouponsCommonError(
                            text = it.error
                        )
                    )
                }
                is Effect.DeeplinkError -> {
                    // Deeplink errors always show the same fixed discount-not-found snackbar, with
                    // no text taken from the effect.
                    globalSnackbarNotificator.showSnackbar(
                        snackbar = CouponsGlobalSnackbar.DeeplinkErrorDiscountNotFound
                    )
                }
                is Effect.ShowFloatingError -> {
                    throw NullPointerException()
                }
                else -> {}
            }
        }
    }
}
