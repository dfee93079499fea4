/*
 * Caller input for starting tracking; only componentName and imageCategory are required, and
 * imageType defaults to product.
 */
package com.torletor.platform.analytics.image

data class ImageLoadStartParams(
    val componentName: String,
    val screenName: String? = null,
    val imageType: String = "product",
    val imageCategory: ImageCategory,
    val regionName: String? = null,
    val regionSlug: String? = null,
    val customTrackingId: String? = null,
)
