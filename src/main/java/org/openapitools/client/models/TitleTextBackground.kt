/*
 * Serializable title, text and background color; decoding fails if any field is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class TitleTextBackground (

    val title: String,

    val text: String,

    val backgroundColor: String

)
