/*
 * Each SetNeedShowSwitchToDeliverySnackOnCart effect triggers a repository call, and the
 * middleware emits no effects of its own.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge

class SetNeedShowSwitchToDeliverySnackMiddleware(
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
) : (Flow<CheckoutEffect>, Flow<*>) -> Flow<CheckoutEffect> {
    /**
     * The states flow is never read. Any other effect type is filtered out.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<*>,
    ): Flow<CheckoutEffect> =
        actions
            .filterIsInstance<CheckoutEffect.PickupMyself.SetNeedShowSwitchToDeliverySnackOnCart>()
            .flatMapMerge {
                // flatMapMerge runs inner flows concurrently, so calls for several effects can
                // overlap.
                pickupMyselfSwitchRepository.setNeedShowSwitchToDeliverySnackOnCart()
                // Returning an empty flow adds no follow-up effects.
                emptyFlow()
            }
}
