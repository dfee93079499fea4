/*
 * Bundles the buy-with-stamps callbacks handed to the detail screen.
 */
package com.torletor.platform.goods_action.legacy.content

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class ActionDetailScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks,
)
