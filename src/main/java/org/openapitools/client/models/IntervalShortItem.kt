/*
 * Holds one priced time interval on a date, with its start and end times kept as strings beside a
 * time zone name.
 */
package org.openapitools.client.models

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding need a LocalDate serializer registered as contextual in the serializers
 * module, because the date field is marked contextual.
 */
@Serializable

data class IntervalShortItem (

    @SerialName("id")
    val id: String,

    @SerialName("idOriginal")
    val idOriginal: String,

    @SerialName("price")
    val price: Int,

    @SerialName("timeZone")
    val timeZone: String,

    @Contextual
    @SerialName("date")

val date: java.time.LocalDate,

@SerialName("timeFrom")
val timeFrom: String,

@SerialName("timeTo")
val timeTo: String

){

}
