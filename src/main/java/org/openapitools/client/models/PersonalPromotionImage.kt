/*
 * Holds four required image strings, read from JSON keys that match the property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PersonalPromotionImage(
    val thumbnail: String,
    val medium: String,
    val fullSize: String,
    val mediumLossy: String,
)
