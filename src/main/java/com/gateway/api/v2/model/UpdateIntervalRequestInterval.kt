/*
 * Carries an interval's optional start, end and type as JSON.
 */
package com.gateway.api.v2.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null; each OffsetDateTime needs a contextual serializer registered in the
 * serializers module.
 */
@Serializable
data class UpdateIntervalRequestInterval(
    /** Время начала. */
    @Contextual
    @SerialName(value = "from")
    val from: OffsetDateTime? = null,

    /** Время окончания. */
    @Contextual
    @SerialName(value = "to")
    val to: OffsetDateTime? = null,

    @SerialName(value = "type")
    val type: String? = null
)
