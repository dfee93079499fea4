/*
 * Per-banner display state built by BannersWidgetViewStateMapper; optional fields are null when
 * absent, including mediaOverride without a matching id.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.uikit.components.banners.BannerMediaOverride

public data class BannerItemViewState(
    val id: String,
    val name: String,
    val imageUrl: String,
    val deeplink: String?,
    val advtReference: String?,
    val advtText: String?,
    val sort: Int?,
    val mediaOverride: BannerMediaOverride?,
)
