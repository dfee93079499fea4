/*
 * Gateway request that deletes the cart through cartApi with fixed ApiOptions.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun CartCheckoutRepositoryImpl.cartClearRequest() =
    cartApi.cartDelete(ApiOptions("CH"))
