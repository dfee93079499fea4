/*
 * Serializable title, text and image, each optional and null when absent from input.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class TitleTextImage (

    val title: String? = null,

    val text: String? = null,

    val image: String? = null

)
