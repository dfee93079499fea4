/*
 * Immutable record of a status type widget entry, mapped by kotlinx.serialization under explicit
 * JSON key names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each of the four keys must appear in the JSON, since none is nullable; a missing key makes
 * decoding throw.
 */
@Serializable

data class StatusTypeWidget (

    @SerialName(value = "relationId") @Required val relationId: kotlin.Long,

    @SerialName(value = "name") @Required val name: kotlin.String,

    @SerialName(value = "statusType") @Required val statusType: kotlin.Int,

    @SerialName(value = "text") @Required val text: kotlin.String

)
