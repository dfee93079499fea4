/*
 * Describes one feedback option by id, title and icon strings, any of which may be absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackOptions(

    @SerialName("id") val id: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("icons") val icons: List<String>? = null
)
