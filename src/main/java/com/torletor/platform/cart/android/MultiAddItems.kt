/*
 * Adds several goods to the cart in one generated API call and returns the client's result.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.GoodsOperation
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CartItemMultiAddItem
import org.openapitools.client.models.ItemMultiAddRequest

/**
 * Each operation item becomes one request entry holding its goods id and new quantity, in the same
 * order, so an empty item list sends an empty request.
 */
internal suspend fun CartRepositoryImpl.multiAddItems(finalOperation: GoodsOperation.MultiAdd) =
    cartApi
        .cartItemMultiAdd(
            ItemMultiAddRequest(finalOperation.items.map { addItem ->
                CartItemMultiAddItem(
                    addItem.goodsId,
                    addItem.newQuantity,
                )
            }),
            ApiOptions("CH"),
        )
