/*
 * Tells whether a goods operation came from the forgotten-items listing by reading the listing
 * name from its analytics data.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName

internal fun isForgottenItemsOperation(operation: GoodsOperation?): Boolean {
    val listingName = when (operation) {
        is GoodsOperation.Add -> operation.cartItemAnalyticsData.listingName
        is GoodsOperation.Remove -> operation.cartItemAnalyticsData.listingName
        is GoodsOperation.Modify -> when (val data = operation.cartItemAnalyticsData) {
            is CartItemAnalyticsData.AddCartItem -> data.listingName
            is CartItemAnalyticsData.RemoveCartItem -> data.listingName
        }
        is GoodsOperation.MultiAdd -> null
        // MultiAdd and a null operation yield no listing name, so the result is false; the error
        // middleware passes null for add, modify and delete errors, so those errors are never
        // skipped.
        null -> null
        else -> throw NoWhenBranchMatchedException()
    }
    return listingName == ListingName.FORGOTTEN_ITEMS
}
