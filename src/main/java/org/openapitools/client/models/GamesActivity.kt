package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Игровой процесс
 *
 * @param active Activity is active
 * @param start Start time
 * @param stop Stop time
 */

@Serializable
data class GamesActivity (

    /* Activity is active */
    @SerialName(value = "active")
    val active: Boolean,

    /* Start time */
    @Contextual @SerialName(value = "start")
    val start: OffsetDateTime,

    /* Stop time */
    @Contextual @SerialName(value = "stop")
    val stop: OffsetDateTime

)
