/*
 * Reports the fulfilment context from the current delivery mode and the stored zone and market
 * type, treating a missing mode as delivery.
 */
package com.torletor.kmp.address

import com.torletor.kmp.address.api.kmp.AddressFulfillment
import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.getAppropriateMarketTypeByName

class AddressFulfillmentImpl internal constructor(
    private val deliveryMode: DeliveryModeState,
    private val storage: AddressStorage,
) : AddressFulfillment {
    override fun mission(): String? {
        val mode = deliveryMode.flow.value?.type ?: DeliveryType.delivery
        val zone = storage.selectedZone
        val marketType = storage.marketType
        return when {
            // For delivery with a zone, a non-empty stored market type wins, otherwise one is
            // derived from the zone name. Pickup or shop returns only a non-empty stored type.
            mode.isDelivery() && !zone.isNullOrEmpty() -> marketType?.takeIf { it.isNotEmpty() } ?: getAppropriateMarketTypeByName(zone)
            mode.isPickupOrShop() && !marketType.isNullOrEmpty() -> marketType
            else -> null
        }
    }

    override fun receivingMethod(): String = (deliveryMode.flow.value?.type ?: DeliveryType.delivery).name
}
