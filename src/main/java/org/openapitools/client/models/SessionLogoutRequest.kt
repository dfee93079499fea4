/*
 * Serializable logout request whose telegramUserId becomes null when the field is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionLogoutRequest (

    @SerialName("telegramUserId")
    val telegramUserId: kotlin.String? = null

)
