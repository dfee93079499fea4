/*
 * Groups callbacks for the my-choice screen; it holds only the buy-with-stamps callbacks.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class MyChoiceScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks
)
