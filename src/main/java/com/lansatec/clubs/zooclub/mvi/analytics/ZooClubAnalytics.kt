/*
 * Declares the analytics events for the zoo club screen: screen views, button presses, join and
 * exit outcomes, a loyalty user property, and content impressions.
 */
package com.lansatec.clubs.zooclub.mvi.analytics

interface ZooClubAnalytics {

    /**
     * AnalyticsMiddleware passes false here when the state's auth flag is null.
     */
    fun viewClubZoo(isAuth: Boolean)

    fun clubZooPetAddPressed()

    fun clubZooFaqPressed()

    fun clubZooJoinPressed()

    fun clubZooExitPressed()

    fun clubZooJoinSuccess()

    fun clubZooExitSuccess()

    fun clubZooJoinError(errorCode: String, errorMessage: String)

    fun clubZooExitError(statusCode: String, errorMessage: String)

    fun setUserLoyaltyProperties(isUserLoyal: Boolean)

    fun couponShown()

    fun bannerShown()

    fun bannerCellShown()

    fun carouselShown()

    fun carouselPressed()

    fun categoryCarouselShown()
}
