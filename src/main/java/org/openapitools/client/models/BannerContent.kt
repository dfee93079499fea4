/*
 * Serializable banner data with required title, gaLabel and image strings, while link is optional
 * and defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerContent (

    val title: kotlin.String,
    val gaLabel: kotlin.String,
    val image: kotlin.String,
    val link: kotlin.String? = null

)
