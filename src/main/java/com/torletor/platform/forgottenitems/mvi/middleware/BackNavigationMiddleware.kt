/*
 * Turns back, swipe-back and close-click effects into a fixed sequence of analytics and navigation
 * effects, at most once per middleware instance. The filtered effects are checked against a shared
 * atomic flag, so only the first one proceeds and later ones emit nothing. That first one reads
 * the current state to choose between checkout and returning to the cart.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class BackNavigationMiddleware :
    (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {

    // Only the first close/back effect is handled; later ones are ignored.
    private val closeHandled = AtomicBoolean(false)

    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> =
        effects
            .filter { effect ->
                effect is ForgottenItemsEffect.Back ||
                    effect is ForgottenItemsEffect.SwipeBack ||
                    effect is ForgottenItemsEffect.CloseClick
            }
            .transform { effect ->
                if (!closeHandled.compareAndSet(false, true)) return@transform

                // Suspends until the state flow yields a value and uses only that first value.
                val state = states.first()
                // True only for CloseClick with the config flag set, so Back and SwipeBack always
                // return to the cart.
                val closeNavigatesToCheckout =
                    effect is ForgottenItemsEffect.CloseClick &&
                        state.uiConfig.closeNavigatesToCheckout

                if (!closeNavigatesToCheckout) {
                    emit(ForgottenItemsEffect.SendVisibleItemsAnalytics)
                }

                emit(ForgottenItemsEffect.Analytics.CloseScreen)

                if (closeNavigatesToCheckout) {
                    emit(ForgottenItemsEffect.DeliveryInterval.StartCheckout)
                } else {
                    emit(ForgottenItemsEffect.Navigation.BackToCart)
                }
            }
}
