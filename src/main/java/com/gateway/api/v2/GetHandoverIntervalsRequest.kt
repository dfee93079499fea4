package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param from Дата-время начала
 * @param to Дата-время конца
 */
@Serializable

data class GetHandoverIntervalsRequest (

    /* Дата-время начала */
    @SerialName(value = "from")
    val from: String? = null,

    /* Дата-время конца */
    @SerialName(value = "to")
    val to: String? = null,

    @SerialName(value = "nearest")
    val nearest: Boolean? = null

)
