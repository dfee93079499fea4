/*
 * Serializable request body with a required address id and an optional zone type, which is null
 * when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetRequest (

    @SerialName("AddressId")
    val addressId: String,

    @SerialName("ZoneType")
    val zoneType: String? = null

)
