/*
 * Bundles the callbacks the stamps sheet reports: visibility changes, tapped tab index, and
 * add-to-cart with goods data.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.cart.GoodsOperationUtils

class BuyWithStampsCallbacks(
    val onVisibilityStateChanged: (Boolean) -> Unit,
    val onTabClicked: (Int) -> Unit,
    val onAddToCartClicked: (String, String, Boolean, GoodsOperationUtils.Operation.AddToCart) -> Unit
)
