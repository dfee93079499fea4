/*
 * Serializable block holding one HTML content string under an id, without device variants.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingMainSiteRichTextBlock(
    val id: String,

    val htmlContent: String
)
