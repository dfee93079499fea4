/*
 * Serializable request body with optional from and to strings and a nearest flag; each defaults to
 * null, so JSON that leaves out a key still decodes.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetHandoverIntervalsRequest (

    @SerialName(value = "from") val from: kotlin.String? = null,

    @SerialName(value = "to") val to: kotlin.String? = null,

    @SerialName(value = "nearest") val nearest: kotlin.Boolean? = null

)
