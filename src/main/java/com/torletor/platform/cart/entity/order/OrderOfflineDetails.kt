/*
 * Holds one offline purchase with its items, plus an item list typed as a mutable ArrayList.
 */
package com.torletor.platform.cart.entity.order

import java.util.ArrayList

data class OrderOfflineDetails(
    val orderOfflineList: PurchaseDetails.PurchaseDetailsWithItems,
    val purchaseItem: ArrayList<PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem>
)
