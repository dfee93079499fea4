/*
 * Response model carrying a list of Pet objects, which must be present under the JSON key "pets".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPetResponse(

    @SerialName(value = "pets")
    val pets: kotlin.collections.List<Pet>

)
