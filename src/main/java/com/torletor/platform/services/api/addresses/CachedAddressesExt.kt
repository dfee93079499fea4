/*
 * Derives the delivery type from cached delivery-mode data, using DeliveryType.delivery when none
 * is cached, either as a value or a flow.
 */
package com.torletor.platform.services.api.addresses

import com.torletor.kmp.receivemethod.data.DeliveryType

import kotlinx.coroutines.flow.Flow

fun AddressesService.currentDeliveryType(): DeliveryType {
    return cachedDeliveryModeDataFlow.value?.type ?: DeliveryType.delivery
}

fun AddressesService.deliveryTypeFlow(): Flow<DeliveryType> {
    return DeliveryTypeFlow(cachedDeliveryModeDataFlow)
}
