/*
 * Turns the repository's stream of available stamps into AvailableStampsUpdated effects. It
 * ignores both the incoming actions and the state flow, so its output depends only on
 * stampsRepository.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.stamps

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.cart.StampsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(private val stampsRepository: StampsRepository) :
    (Flow<ProductForStampsEffect?>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect.Stamps.AvailableStampsUpdated> {

    override fun invoke(
        actions: Flow<ProductForStampsEffect?>,
        states: Flow<ProductForStampsState>
    ): Flow<ProductForStampsEffect.Stamps.AvailableStampsUpdated> {
        // Each value from availableStampsFlow becomes exactly one effect.
        return stampsRepository.availableStampsFlow.map {
            ProductForStampsEffect.Stamps.AvailableStampsUpdated(it)
        }
    }
}
