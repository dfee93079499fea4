/*
 * Serializable interval entry with optional id, type and from/to timestamps, each defaulting to
 * null when its key is absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable

data class GetIntervalsInner (

    @SerialName(value = "id") val id: kotlin.String? = null,

    @Contextual @SerialName(value = "from") val from: OffsetDateTime? = null,

    @Contextual @SerialName(value = "to") val to: OffsetDateTime? = null,

    @SerialName(value = "type") val type: kotlin.String? = null

)
