/*
 * Pairs a media type with the URL of replacement banner media.
 */
package com.torletor.uikit.components.banners

data class BannerMediaOverride(
    val type: BannerMediaType,
    val url: String,
)
