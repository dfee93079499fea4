package com.torletor.kmp.receivemethod.data

/**
 * copy() shares these ArrayList instances, so mutating one result changes its copies.
 */
data class DeliveryModeResult(
    val deliveryType: DeliveryType,
    val selectedStoreId: Int?,
    val selectedAddressId: Long?,
    val isDeliveryAvailable: Boolean,
    val canDeliveryByAddress: Boolean,
    val zones: ArrayList<DeliveryZone>,
    val userStores: ArrayList<UserStore>,
    val userAddresses: ArrayList<UserAddress>,
)
