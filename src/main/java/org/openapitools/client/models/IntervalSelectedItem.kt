/*
 * Holds one selected interval, with its id, original id, integer price, date and start and end
 * times as strings, read from and written to JSON fields of the same names.
 */
package org.openapitools.client.models

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because date is marked contextual, the Json instance must register a LocalDate serializer in its
 * serializers module, or encoding and decoding this class fail.
 */
@Serializable

data class IntervalSelectedItem (

    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "idOriginal")
    val idOriginal: String,

    @SerialName(value = "price")
    val price: Int,

    @SerialName(value = "date")
    @Contextual
    val date: LocalDate,

    @SerialName(value = "timeFrom")
    val timeFrom: String,

    @SerialName(value = "timeTo")
    val timeTo: String

)
