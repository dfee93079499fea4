/*
 * Bundles a delivery mode outcome: type, optional store and address ids, two availability flags
 * and lists.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.DeliveryType

/**
 * The three lists are typed as Any, so their elements carry no compile-time type.
 */
data class DeliveryModeResult(
    val deliveryType: DeliveryType,
    val selectedStoreId: Int?,
    val selectedAddressId: Long?,
    val isDeliveryAvailable: Boolean,
    val canDeliveryByAddress: Boolean,
    val zones: ArrayList<Any>,
    val userStores: ArrayList<Any>,
    val userAddresses: ArrayList<Any>
)
