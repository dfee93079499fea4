/*
 * Calls the gateway promo-code delete endpoint and returns the raw Retrofit response, leaving
 * status and body checks to the caller.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PromoCodeDeleteResponse
import retrofit2.Response

suspend fun CartCheckoutRepositoryImpl.cartPromoCodeCancelRequest(): Response<PromoCodeDeleteResponse> {
    return cartApi.cartPromoCodeDelete(ApiOptions("CH"))
}
