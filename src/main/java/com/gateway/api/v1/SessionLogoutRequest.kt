/*
 * Holds one optional telegramUserId for serialization, left null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionLogoutRequest (

    @SerialName(value = "telegramUserId")
    val telegramUserId: String? = null

)
