/*
 * Holds in-memory address and pickup data as separate MutableStateFlows, each starting empty, null
 * or false. Readers observe each value and writers replace it independently, since the class has
 * no methods to coordinate updates.
 */
package com.torletor.kmp.address

import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.ReceiveMethodZone
import com.torletor.kmp.receivemethod.data.UserAddress
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * deliveryMode is only stored; nothing in this class reads it.
 */
internal class AddressCache(val deliveryMode: DeliveryModeState) {
    val addresses = MutableStateFlow<List<UserAddress>>(emptyList())
    val selectedAddress = MutableStateFlow<UserAddress?>(null)

    val allStores = MutableStateFlow<List<PickupStore>>(emptyList())
    val userStores  = MutableStateFlow<List<PickupStore>>(emptyList())
    val selectedStore  = MutableStateFlow<PickupStore?>(null)

    val canDelivery  = MutableStateFlow(false)
    val deliveryZones = MutableStateFlow<List<ReceiveMethodZone>>(emptyList())
    val deliveryModeResult = MutableStateFlow<DeliveryModeResult?>(null)
}
