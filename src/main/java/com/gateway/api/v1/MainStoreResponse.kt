/*
 * Serializable response holding a delivery flag, zones, a pickup store and an optional address.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The address field is nullable, so it may be null in responses.
 */
@Serializable
data class MainStoreResponse(
    val canDelivery: Boolean,
    val zones: List<Zone>,
    val store: PickupStore,
    val address: Address?
)
