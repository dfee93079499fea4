/*
 * Turns each request to show the share-cart onboarding into a request to hide it five seconds
 * later, so CartFinishReducer first sets the onboarding flag and then clears it.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class TimerStartShareCartOnboardingMiddleware :
    (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    /**
     * flatMapMerge starts a separate timer for each show, so a second show within five seconds
     * does not restart the first timer and leads to two hides.
     */
    override fun invoke(
        action: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        action
            .filterIsInstance<CartFinishEffect.ShareCart.ShowOnboarding>()
            .flatMapMerge {
                // Hides the share cart onboarding five seconds after it was shown
                flow {
                    delay(5000)
                    emit(CartFinishEffect.ShareCart.HideOnboarding)
                }
            }
}
