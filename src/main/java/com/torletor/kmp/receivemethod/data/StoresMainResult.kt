/*
 * Bundles the chosen pickup store, an optional user address, all zones and a delivery flag.
 */
package com.torletor.kmp.receivemethod.data

data class StoresMainResult(
    val userSelectedStore: PickupStore,
    val userSelectedAddress: UserAddress?,
    val allZones: ArrayList<ReceiveMethodZone>,
    val canDelivery: Boolean
) {
    // Fields are hashed and printed starting with canDelivery
    override fun hashCode(): Int {
        // Covers the same four properties as the generated equals, so equal results get equal
        // hashes.
        var result = canDelivery.hashCode()
        result = result * 31 + allZones.hashCode()
        result = result * 31 + userSelectedStore.hashCode()
        // A null address adds 0 after the multiply.
        result = result * 31 + (userSelectedAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoresMainResult(canDelivery=$canDelivery, allZones=$allZones, userSelectedStore=$userSelectedStore, userSelectedAddress=$userSelectedAddress)"
}
