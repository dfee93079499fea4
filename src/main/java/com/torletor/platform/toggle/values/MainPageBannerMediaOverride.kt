/*
 * Plain data pair of a media type and URL, not marked serializable.
 */
package com.torletor.platform.toggle.values

data class MainPageBannerMediaOverride(
    val type: MainPageBannerMediaType,
    val url: String
)
