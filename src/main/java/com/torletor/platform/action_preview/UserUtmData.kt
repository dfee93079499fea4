/*
 * Holds what is known about the user's receive method: delivery type, chosen store and address
 * ids, delivery zones, and the user's saved addresses and stores. The nested Zone, Store and
 * Address records describe each item, and every Store and Address field defaults to null.
 */
package com.torletor.platform.action_preview

import com.torletor.kmp.receivemethod.data.DeliveryType

data class UserUtmData(
    val type: DeliveryType,
    val storeId: Int?,
    val addressId: Long?,
    val isDeliveryAvailable: Boolean,
    val zones: List<Zone>,
    val userAddress: List<Address>,
    val userStores: List<Store>,
    val addressCouldChange: Boolean,
) {
    /**
     * True only when both the store list and the address list are empty. It is computed once at
     * construction and, as a body property, is left out of equals, hashCode and toString.
     */
    val isNewUser = userStores.isEmpty() && userAddress.isEmpty()

    data class Zone(
        val id: Int,
        val name: String,
        val type: String,
        val storeAlias: String,
        val isSelected: Boolean,
    )

    data class Store(
        val storeAlias: String? = null,
        val marketType: String? = null,
        val isSelected: Boolean? = null,
        val addressShort: String? = null,
    )

    data class Address(
        val townTitle: String? = null,
        val isSelected: Boolean? = null,
        val zoneType: String? = null,
        val streetTitle: String? = null,
        val houseNumber: String? = null,
        val houseBuilding: String? = null,
    )
}
