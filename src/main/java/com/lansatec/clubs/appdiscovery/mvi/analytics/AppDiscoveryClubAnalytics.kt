/*
 * Declares the analytics events the app discovery club screen reports, grouped by region into club
 * discovery, viewed items, banners, categories and carousels. AnalyticsMiddleware turns Analytics
 * effects into calls on the banner, category and carousel methods, filling in the widget name and
 * click position from the current screen state.
 */
package com.lansatec.clubs.appdiscovery.mvi.analytics

import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics

interface AppDiscoveryClubAnalytics {

    // region clubDiscovery

    fun viewClubDiscovery()

    fun clubDiscoveryJoinPressed()

    fun clubDiscoveryJoinSuccess()

    /**
     * Both error details are nullable, so a failure can be reported with neither a code nor a
     * message.
     */
    fun clubDiscoveryJoinError(errorCode: String?, errorMessage: String?)

    // endregion

    // region viewItem

    fun viewItem(listingName: String, itemIdList: String, noPhotoItemIdList: String?)

    // endregion

    // region banner

    fun bannerShown(
        bannerId: String,
        bannerName: String,
        widgetName: String,
        position: Int,
        bannerSource: BannerSourceAnalytics,
        bannerType: Int
    )

    /**
     * AnalyticsMiddleware passes the clicked banner's sort value from state as position here, or 0
     * when no banner id matches, while bannerShown gets the position carried by its effect.
     */
    fun bannerPressed(
        bannerId: String,
        bannerName: String,
        widgetName: String,
        position: Int,
        bannerSource: BannerSourceAnalytics,
        bannerType: Int
    )

    // endregion

    // region category

    fun categoryShown(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
        typeId: Int
    )

    /**
     * The middleware forwards every field of the pressed effect unchanged, just as it does for
     * categoryShown.
     */
    fun categoryPressed(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        source: ButtonWidgetSourceAnalytics,
        typeId: Int
    )

    // endregion

    // region carousel

    fun carouselShown(carouselId: Int, carouselName: String)

    fun carouselPressed(carouselId: Int, carouselName: String)

    // endregion
}
