/*
 * Each call builds a new DeliveryChangedFilter around the given flow, whose element type is left
 * unchecked.
 */
package com.torletor.platform.cart.checkout.content

import com.lansatec.clubs.zooclub.mvi.middleware.adapter.DeliveryChangedFilter

import kotlinx.coroutines.flow.Flow

class DeliveryChangedFlowFactory {
    operator fun invoke(deliveriesState: Flow<*>) = DeliveryChangedFilter(deliveriesState)
}
