/*
 * Serializable menu button entry; the icon image and analytic id default to null, so input may
 * leave them out.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingButtonMenuBlockItem(
    val title: String,
    val link: String,
    val openNewTab: Boolean,
    val iconImage: String? = null,
    val analyticId: String? = null
)
