/*
 * Serializable request body carrying one required Boolean under the key "isUserInLegalAge".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class JoinBarClubRequest (

    @SerialName(value = "isUserInLegalAge")
    val isUserInLegalAge: kotlin.Boolean

)
