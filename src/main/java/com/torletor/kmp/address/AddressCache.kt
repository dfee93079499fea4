package com.torletor.kmp.address

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flows start empty, null or false, and nothing here writes deliveryMode or persists values.
 */
internal class AddressCache(val deliveryMode: DeliveryModeState) {
    val addresses = MutableStateFlow<List<Address>>(emptyList())
    val selectedAddress = MutableStateFlow<Address?>(null)

    val allStores = MutableStateFlow<List<Region>>(emptyList())
    val userStores  = MutableStateFlow<List<Region>>(emptyList())
    val selectedStore  = MutableStateFlow<Region?>(null)

    val canDelivery  = MutableStateFlow(false)
    val deliveryZones = MutableStateFlow<List<DeliveryZone>>(emptyList())
    val deliveryModeResult = MutableStateFlow<DeliveryModeResult?>(null)
}
