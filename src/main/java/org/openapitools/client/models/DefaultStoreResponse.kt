/*
 * Maps a JSON object holding one alias string; decoding throws if that key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class DefaultStoreResponse (

    @SerialName(value = "alias") @Required val alias: kotlin.String

)
