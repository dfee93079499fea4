/*
 * Maps each emitted DeliveryModeData to its type, substitutes DeliveryType.delivery for null, and
 * forwards every value without dropping repeated types.
 */
package com.torletor.platform.services.api.addresses

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType

import kotlinx.coroutines.flow.FlowCollector

class DeliveryTypeFlowCollector(private val collector: FlowCollector<DeliveryType>): FlowCollector<DeliveryModeData?> {

    override suspend fun emit(value: DeliveryModeData?) {
        collector.emit(value?.type ?: DeliveryType.delivery)
    }
}
