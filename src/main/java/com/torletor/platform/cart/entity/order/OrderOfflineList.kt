/*
 * Holds one offline order with its rating-star animation state, new-rating flag and goods image
 * strings.
 */
package com.torletor.platform.cart.entity.order

data class OrderOfflineList(
    val orderOfflineList: OrderList.OrderListItem,
    val offlineRatingStartState: OfflinePurchaseRatingStarsState,
    val offlineOrderIsRatingNew: Boolean,
    val goodsImages: List<String>
)
