/*
 * Holds page metadata from the info object, with every key optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take their defaults, so an empty JSON object decodes; noindex becomes false when
 * missing but null when sent as null.
 */
@Serializable
data class SemUsePatternResponseInfo(
    @SerialName(value = "title") val title: String? = null,

    @SerialName(value = "h1") val h1: String? = null,

    @SerialName(value = "text") val text: String? = null,

    @SerialName(value = "keywords") val keywords: String? = null,

    @SerialName(value = "description") val description: String? = null,

    @SerialName(value = "canonical_url_path") val canonicalUrlPath: String? = null,

    @SerialName(value = "noindex") val noindex: Boolean? = false
)
