/*
 * Bundles whether delivery is possible with all zones and the user's pickup store; the chosen
 * address may be null.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress

data class StoresMainResult(
    val canDelivery: Boolean,
    val allZones: ArrayList<ReceiveMethodZone>,
    val userSelectedStore: PickupStore,
    val userSelectedAddress: UserAddress?,
)
