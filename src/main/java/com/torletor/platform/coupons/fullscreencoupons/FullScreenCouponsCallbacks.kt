/*
 * Wraps a single BuyWithStampsCallbacks in one read-only property.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class FullScreenCouponsCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks,
)
