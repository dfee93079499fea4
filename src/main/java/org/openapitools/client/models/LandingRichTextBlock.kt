/*
 * Serializable block pairing an id with HTML content, kept as a plain string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class LandingRichTextBlock(
    val id: String,
    val htmlContent: String
)
