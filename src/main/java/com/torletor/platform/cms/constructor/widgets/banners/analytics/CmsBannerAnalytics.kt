/*
 * Declares the analytics contract for CMS banner widgets, with one call each for a banner being
 * shown, pressed or closed. Shown and pressed take the same seven arguments, while closed takes
 * only id, place, name and an optional reason.
 */
package com.torletor.platform.cms.constructor.widgets.banners.analytics

import com.torletor.platform.entity.analytics.BannerSourceAnalytics

interface CmsBannerAnalytics {
    fun bannerPressed(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        bannerNumber: Int,
        isClosable: Boolean,
        bannerSource: BannerSourceAnalytics?,
        typeId: Int
    )

    fun bannerShown(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        bannerNumber: Int,
        isClosable: Boolean,
        bannerSource: BannerSourceAnalytics?,
        typeId: Int
    )

    fun bannerClosed(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        reason: String?
    )
}
