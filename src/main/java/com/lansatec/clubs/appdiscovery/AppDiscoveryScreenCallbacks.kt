/*
 * Bundles the club screen's callbacks, holding only the buy-with-stamps handlers.
 */
package com.lansatec.clubs.appdiscovery

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class AppDiscoveryScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks,
)
