/*
 * Holds the buy-with-stamps callbacks handed to the all-goods screen.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class StampsAllGoodsScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks
)
