/*
 * Serializable block of raw HTML with desktop and mobile flags; no field has a default, so
 * decoding needs every one.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingCommonHtmlBlock(
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val htmlCode: String
)
