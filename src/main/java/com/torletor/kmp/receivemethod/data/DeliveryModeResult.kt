/*
 * Bundles a delivery type, optional selected store and address ids, two availability flags, and
 * lists of zones, stores and addresses.
 */
package com.torletor.kmp.receivemethod.data

data class DeliveryModeResult(
    val deliveryType: DeliveryType,
    val selectedStoreId: Int?,
    val selectedAddressId: Long?,
    val isDeliveryAvailable: Boolean,
    val canDeliveryByAddress: Boolean,
    val zones: List<ReceiveMethodZone>,
    val userStores: List<PickupStore>,
    val userAddresses: List<UserAddress>,
)
