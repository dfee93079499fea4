/*
 * Serializable pickup store list; items becomes null when it is absent from the input.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PickupStoresSearchResponse (

    val items: kotlin.collections.List<PickupStore>? = null

)
