package com.torletor.kmp.cart.common.payment.middleware

import com.torletor.kmp.analytics.Analytics

/**
 * Holds the Analytics instance; it declares no other members.
 */
class SbpReturnAnalyticsMiddleware(
    val analytics: Analytics,
)
