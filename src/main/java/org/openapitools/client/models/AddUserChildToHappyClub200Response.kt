/*
 * Decodes a success reply whose optional "children" list stays null when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AddUserChildToHappyClub200Response (

    @SerialName(value = "children")
    val children: kotlin.collections.List<ClubsHappyChildren>? = null

)
