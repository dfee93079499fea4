package com.torletor.platform.cms.constructor.navigation

/** Optional banner analytics for CMS deeplinks that open an action detail. */
data class CmsDeeplinkBannerAnalytics(
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
)
