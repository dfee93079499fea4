/*
 * Describes one tracked image load; the screen and region fields are optional.
 */
package com.torletor.platform.analytics.image

data class ImageLoadMetadata(
    val trackingId: String,
    val componentName: String,
    val screenName: String?,
    val imageType: String,
    val imageCategory: ImageCategory,
    val regionName: String?,
    val regionSlug: String?,
)
