/*
 * Keeps two process-wide atomic flags, both false at start.
 */
package com.torletor.platform.cart.common.analytics

import java.util.concurrent.atomic.AtomicBoolean

object CouponAnalyticsSession {
    /**
     * JvmField exposes each flag as a static field for Java callers.
     */
    @JvmField
    val cartViewSent = AtomicBoolean(false)

    @JvmField
    val checkoutViewSent = AtomicBoolean(false)
}
