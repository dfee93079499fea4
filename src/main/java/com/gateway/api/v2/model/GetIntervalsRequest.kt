/*
 * Serializable optional time range; both bounds default to null and need a registered contextual
 * OffsetDateTime serializer.
 */
package com.gateway.api.v2.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class GetIntervalsRequest (

    @Contextual
    val from: OffsetDateTime? = null,

    @Contextual
    val to: OffsetDateTime? = null

)
