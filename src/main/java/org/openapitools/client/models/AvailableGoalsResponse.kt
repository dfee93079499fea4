/*
 * JSON model with an optional count, title and end date, each left null when its key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding end_date needs an OffsetDateTime serializer registered in the Json serializers module.
 */
@Serializable

data class AvailableGoalsResponse(

    @SerialName(value = "count") 
    val count: kotlin.Int? = null,

    @SerialName(value = "title") 
    val title: kotlin.String? = null,

    @Contextual @SerialName(value = "end_date") 
    val endDate: java.time.OffsetDateTime? = null

)
