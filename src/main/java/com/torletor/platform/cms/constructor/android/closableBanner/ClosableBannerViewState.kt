/*
 * Immutable state for a closable banner, with a nested item type describing the banner itself;
 * being data classes, they compare by value and change by copying.
 */
package com.torletor.platform.cms.constructor.android.closableBanner

import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType

data class ClosableBannerViewState(
    val isLoading: Boolean,
    val banner: ClosableBannerItemViewState?,
    val reason: ClosableBannerHideReasonType?,
    val show: Boolean,
    val canBeHidden: Boolean,
    val advtReference: String,
    val advtText: String
) {
    /**
     * typeId is 5 unless given; the image, its size and position may be null.
     */
    data class ClosableBannerItemViewState(
        val id: String,
        val typeId: Int = 5,
        val name: String,
        val image: String?,
        val imageHeight: Int?,
        val imageWidth: Int?,
        val deepLink: String,
        val position: Int?
    )
}
