/*
 * Turns resolved delivery-interval loads into a stored checkout entry handoff, but only for loads
 * the user started. Each matching effect gets its own inner flow, which builds the handoff from
 * that effect's intervals, the base checkout state and the cached cart, then emits a Prepared
 * effect. The actions stream is never read. Inner flows are merged concurrently, so overlapping
 * effects may overwrite the handoff in any order.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.repository.CheckoutEntryHandoff
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.cart.repository.resolveCheckoutEntryInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

internal class CheckoutEntryPreparationMiddleware(
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartCache: CartCache
) : (Flow<CartFinishEffect>, Flow<*>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        actions: Flow<*>
    ): Flow<CartFinishEffect> = effects
        .filterIsInstance<CartFinishEffect.LoadDeliveryInterval.Resolved>()
        .flatMapMerge { action ->
            flow {
                if (!action.triggeredByUserTap) {
                    // The checkout entry handoff is only prepared for a load started by the user.
                    return@flow
                }
                val baseCheckoutStateRepository = checkoutStateRepository.baseCheckoutStateRepository
                // The chosen interval comes from the resolved list, the stored interval, a flag
                // telling whether that stored interval was user-selected, and the newly resolved
                // interval.
                val deliveryInterval = resolveCheckoutEntryInterval(
                    action.flattenedList,
                    baseCheckoutStateRepository.deliveryInterval,
                    baseCheckoutStateRepository.deliveryIntervalType ==
                            CheckoutDeliveryIntervalType.USER_SELECTED,
                    action.deliveryInterval
                )

                // Replaces any earlier handoff; cartId is null when the cache holds no cart.
                checkoutEntryHandoffRepository.handoff = CheckoutEntryHandoff(
                    deliveryType = action.deliveryType,
                    cartId = cartCache.getCart()?.id,
                    selectedInterval = deliveryInterval,
                    deliveryIntervals = action.flattenedList
                )

                // Emitted only after the handoff is stored, so anything reacting to Prepared can
                // read it.
                emit(CartFinishEffect.CheckoutEntry.Prepared)
            }
        }
}
