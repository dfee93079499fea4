/*
 * One carousel entry: either a remote game banner with image URL, game URL and code, or a local
 * drawable banner marked as new.
 */
package com.torletor.platform.profile.authorized.viewstate

import androidx.annotation.DrawableRes

data class Banner(
    val imageUrl: String? = null,
    val gameUrl: String? = null,
    val code: String? = null,
    @DrawableRes val imageRes: Int? = null,
    val isNewBanner: Boolean = false,
    val isShowGamesBanner: Boolean = false,
)
