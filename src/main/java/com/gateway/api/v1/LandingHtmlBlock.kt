/*
 * Serializable landing block holding separate HTML markup for desktop, mobile and tablet layouts.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingHtmlBlock(
    val id: String,
    val htmlCodeForDesktop: String,
    val htmlCodeForMobile: String,
    val htmlCodeForTablet: String
)
