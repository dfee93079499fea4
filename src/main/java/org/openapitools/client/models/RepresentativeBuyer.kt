/*
 * Holds a buyer's name, surname and phone as optional strings, serialized under capitalized JSON
 * keys that differ from the Kotlin property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepresentativeBuyer(

    @SerialName(value = "Name")
    val name: kotlin.String? = null,
    @SerialName(value = "Surname")
    val surname: kotlin.String? = null,
    @SerialName(value = "Phone")
    val phone: kotlin.String? = null
)
