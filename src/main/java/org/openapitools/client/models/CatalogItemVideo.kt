/*
 * Describes one catalog video by id, position, url and file extension as a JSON model.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, so a missing one makes decoding throw.
 */
@Serializable
data class CatalogItemVideo (

    @SerialName(value = "id")
    val id: Int,

    @SerialName(value = "position")
    val position: Int,

    @SerialName(value = "url")
    val url: String,

    @SerialName(value = "extension")
    val extension: String

)
