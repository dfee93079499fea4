/*
 * Holds the ordered profile banners and a flag that tells the carousel to show a loading progress
 * bar.
 */
package com.torletor.platform.profile.authorized.viewstate

import kotlinx.collections.immutable.ImmutableList

data class BannerCarousel(
    val isShowProgressBar: Boolean,
    val banners: ImmutableList<Banner>,
)
