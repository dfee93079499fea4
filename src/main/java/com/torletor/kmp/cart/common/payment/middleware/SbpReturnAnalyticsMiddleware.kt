/*
 * Exposes the Analytics instance it is given as a read-only property.
 */
package com.torletor.kmp.cart.common.payment.middleware

import com.torletor.kmp.analytics.Analytics

class SbpReturnAnalyticsMiddleware(
    val analytics: Analytics,
)
