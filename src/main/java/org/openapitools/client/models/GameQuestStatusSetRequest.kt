package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 *
 * @param token Access Token
 * @param status
 */
@Serializable

data class GameQuestStatusSetRequest (

    /* Access Token */
    @SerialName(value = "token") val token: kotlin.String,

    @SerialName(value = "status") val status: GameQuestStatusSetRequestStatus

)
