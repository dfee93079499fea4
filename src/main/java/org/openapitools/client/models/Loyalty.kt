/*
 * Maps the JSON keys Applied and Points to BigDecimal amounts, whose contextual serializer the
 * Json instance must provide.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Loyalty (

    @Contextual @SerialName(value = "Applied") val applied: BigDecimal,

    @Contextual @SerialName(value = "Points") val points: BigDecimal

)
