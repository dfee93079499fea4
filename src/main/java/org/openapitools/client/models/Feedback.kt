/*
 * Carries a required integer rating with optional comments, byte-array files keyed by name and a
 * validity flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the input take their null defaults.
 */
@Serializable
data class Feedback(

    @SerialName("rating") val rating : Int,
    @SerialName("comments") val comments: String? = null,
    @SerialName("files") val files: Map<String, ByteArray>? = null,
    @SerialName("isValidFilesContent") val isValidFilesContent: Boolean? = null
)
