package com.torletor.platform.catalog.search.content

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

/**
 * Collects the outward-facing callbacks of the goods search screen in a single object.
 */
internal class GoodsSearchScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks
)
