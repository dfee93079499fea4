/*
 * Posts a single item add request through the repository's cart API, always passing fixed API
 * options built from "CH".
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ItemAddRequest

internal class SyncAddItemsCall(private val repository: CartRepositoryImpl, private val addRequest: ItemAddRequest) {
    suspend operator fun invoke() = repository.cartApi.postCartItem(addRequest, ApiOptions("CH"))
}
