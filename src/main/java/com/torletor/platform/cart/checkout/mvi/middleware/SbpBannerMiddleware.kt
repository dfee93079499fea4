/*
 * When a Close banner effect arrives, calls setSbpBannerShown on the repository and emits nothing
 * downstream. Only SbpBanner effects are handled, and the states stream goes unused.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class SbpBannerMiddleware(
    private val sbpBannerRepository: SbpBannerRepository,
) : Function2<Flow<CheckoutEffect>, Flow<CheckoutState>, Flow<Unit>> {

    override fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<Unit> {
        // flatMapLatest cancels a still-running repository call when a newer SbpBanner effect
        // arrives.
        return effects
            .filterIsInstance<CheckoutEffect.SbpBanner>()
            .flatMapLatest { effect ->
                flow {
                    // Close is the only handled subtype, and the inner flow completes without
                    // emitting.
                    when (effect) {
                        is CheckoutEffect.SbpBanner.Close -> sbpBannerRepository.setSbpBannerShown()
                    }
                }
            }
    }
}
