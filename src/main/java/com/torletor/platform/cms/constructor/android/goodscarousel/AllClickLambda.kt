/*
 * Handles a tap on the carousel's "all" action. It calls the carousel delegate's onAllClick first
 * and then sends the analytics event.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class AllClickLambda(
    private val productsCarouselDelegate: ProductsCarouselDelegate,
    private val analyticsEventDelegate: AnalyticsEventDelegate,
) : Function0<Unit> {
    override fun invoke() {
        this.productsCarouselDelegate.onAllClick()
        this.analyticsEventDelegate.onAllClickEvent()
    }
}
