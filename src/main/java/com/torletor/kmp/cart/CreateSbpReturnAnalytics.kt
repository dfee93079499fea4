package com.torletor.kmp.cart

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.cart.common.payment.middleware.SbpReturnAnalyticsMiddleware

fun createSbpReturnAnalytics(analytics: Analytics): () -> Any? =
    SbpReturnAnalyticsAction(
        0,
        SbpReturnAnalyticsMiddleware(analytics),
        SbpReturnAnalyticsMiddleware::class.java,
        "onSbpReturn",
        "onSbpReturn()V",
        0,
    )
