/*
 * Carries optional page metadata decoded from JSON; any absent field takes its default.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing noindex defaults to false, while a missing text field defaults to null.
 */
@Serializable
data class SemUsePatternResponseInfo(
    val title: String? = null,
    val h1: String? = null,
    val text: String? = null,
    val keywords: String? = null,
    val description: String? = null,
    @SerialName("canonical_url_path")
    val canonicalUrlPath: String? = null,
    val noindex: Boolean? = false
)
