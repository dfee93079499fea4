/*
 * Deletes one cart item through the generated cart API client and returns the client's result
 * unchanged.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.GoodsOperation
import org.openapitools.client.infrastructure.ApiOptions

/**
 * Wraps the single goods id in a list and passes the operation's lookup-notice flag; the three
 * other optional arguments stay null.
 */
internal suspend fun CartRepositoryImpl.deleteRemovedItems(removeOperation: GoodsOperation.Remove) =
    cartApi
        .cartItemsDelete(
            listOf(removeOperation.goodsId),
            null,
            null,
            removeOperation.cartReturn.showCartLookupNotices,
            null,
            ApiOptions("CH"),
        )
