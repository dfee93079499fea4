/*
 * Calls the analytics delegate's onShowCarousel each time it is invoked, taking no arguments.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class ShowCarouselAnalyticsLambda(
    private val analyticsEventDelegate: AnalyticsEventDelegate,
) : Function0<Unit> {
    override fun invoke() {
        this.analyticsEventDelegate.onShowCarousel()
    }
}
