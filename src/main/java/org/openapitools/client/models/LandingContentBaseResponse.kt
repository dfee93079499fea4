/*
 * Carries the shared descriptive fields of a landing content item, as decoded from JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent from the JSON and decoding still
 * succeeds.
 */
@Serializable

data class LandingContentBaseResponse (

    @SerialName(value = "id")
    val id: String? = null,

    @SerialName(value = "type")
    val type: String? = null,

    @SerialName(value = "title")
    val title: String? = null,

    @SerialName(value = "webUrl")
    val webUrl: String? = null

)
