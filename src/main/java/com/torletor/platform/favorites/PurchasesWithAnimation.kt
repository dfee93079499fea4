/*
 * Pairs one purchase item with a flag requesting the favourites animation for it.
 */
package com.torletor.platform.favorites

import com.torletor.platform.cart.entity.order.PurchaseDetails

data class PurchasesWithAnimation(val favoritesAnimationRequired: Boolean, val purchases: PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem)
