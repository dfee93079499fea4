package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * @param thumbnail Thumbnail Size
 * @param medium Medium Size
 * @param fullSize Full Size Original
 * @param mediumLossy Medium Size Lossy
 */
@Serializable
data class UserSubscriptionImageLogoMobile(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null
)
