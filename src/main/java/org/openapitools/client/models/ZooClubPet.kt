/*
 * Decodes one pet's JSON object; id, name and type are required, and a missing avatar becomes
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZooClubPet(

    @SerialName("id") val id: String,

    @SerialName("name") val name: String,

    @SerialName("type") val type: String,

    @SerialName("avatar") val avatar: String? = null

)
