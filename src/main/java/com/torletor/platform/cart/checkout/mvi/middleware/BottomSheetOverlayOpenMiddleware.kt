/*
 * Watches checkout effects only for a side effect: each bottom sheet effect other than a state
 * update signals the global overlay host to open, and the returned flow never emits anything.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class BottomSheetOverlayOpenMiddleware : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<Unit> = effects.flatMapLatest { effect ->
        // Any bottom sheet effect except a plain state update asks the global overlay host to open
        if (effect is CheckoutEffect.BottomSheet && effect !is CheckoutEffect.BottomSheet.State) {
            // tryEmit does not suspend, so the signal is sent inside the lambda without waiting
            // for a collector.
            GlobalOverlayHostRegistry.openRequests.tryEmit(Unit)
        }
        emptyFlow()
    }
}
