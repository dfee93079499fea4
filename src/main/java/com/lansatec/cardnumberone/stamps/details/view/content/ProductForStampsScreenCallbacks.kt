/*
 * Holds one BuyWithStampsCallbacks instance as a single public constructor property.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class ProductForStampsScreenCallbacks(val buyWithStamps: BuyWithStampsCallbacks)
