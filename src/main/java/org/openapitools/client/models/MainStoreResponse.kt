/*
 * Serializable response carrying delivery availability, zones, a pickup store and a nullable
 * address.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class MainStoreResponse (

    val canDelivery: Boolean,

    val zones: List<Zone>,

    val store: PickupStore,

    val address: Address?

)
