/*
 * Holds three required strings for a banner: title, body text and button label, decoded with
 * kotlinx serialization.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class BannerGameProfileDto(
    val bannerTitle: String,
    val bannerText: String,
    val buttonText: String,
)
