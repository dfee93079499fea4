package com.torletor.platform.cms.constructor.android.goodscarousel

/**
 * Event delegate to notify external logic of carousel analytics events.
 */
internal data class AnalyticsEventDelegate(
    val onAllClickEvent: () -> Unit = {},
    val onShowCarousel: () -> Unit = {},
)
