/*
 * Adapts a flow of nullable DeliveryModeData into a flow of DeliveryType, where each collection
 * collects the source through a DeliveryTypeFlowCollector.
 */
package com.torletor.platform.services.api.addresses

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryTypeFlow(private val flow: Flow<DeliveryModeData?>) : Flow<DeliveryType> {
    override suspend fun collect(collector: FlowCollector<DeliveryType>) {
        flow.collect(DeliveryTypeFlowCollector(collector))
    }
}
