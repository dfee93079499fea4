package com.torletor.kmp.cart.common.payment.middleware

import com.torletor.kmp.analytics.Analytics

/**
 * Holds the Analytics instance privately; it declares no other members.
 */
class SbpReturnAnalyticsMiddleware(
    private val analytics: Analytics,
)
