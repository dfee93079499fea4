package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PromoCodeDeleteResponse

/**
 * Exceptions from the gateway call reach the caller unwrapped.
 */
suspend fun CartCheckoutRepositoryImpl.cartPromoCodeCancelRequest(): PromoCodeDeleteResponse {
    return cartApi.cartPromoCodeDelete(ApiOptions("CH"))
}
