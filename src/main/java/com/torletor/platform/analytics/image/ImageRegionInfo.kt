/*
 * A region's display name paired with its slug, where either may be null.
 */
package com.torletor.platform.analytics.image

data class ImageRegionInfo(
    val regionName: String?,
    val regionSlug: String?,
)
