/*
 * Watches the action stream for SbpBanner payment effects and marks the banner as shown when it is
 * closed. The returned flow emits nothing, so it is used only for this side effect.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class SbpBannerMiddleware(private val sbpBannerRepository: SbpBannerRepository) :
    (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * flatMapLatest cancels a repository call that is still running when a newer SbpBanner effect
     * arrives.
     */
    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> = actions
        .filterIsInstance<PaymentEffect.SbpBanner>()
        .flatMapLatest { effect ->
            flow {
                // Close is the only handled subtype; any other SbpBanner effect throws
                // NoWhenBranchMatchedException inside the flow.
                when (effect) {
                    is PaymentEffect.SbpBanner.Close -> sbpBannerRepository.setSbpBannerShown()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
}
