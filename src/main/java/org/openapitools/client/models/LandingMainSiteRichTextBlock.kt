/*
 * Serializable record pairing a block id with one HTML content string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingMainSiteRichTextBlock (

    val id: String,
    val htmlContent: String,

)
