/*
 * Handles cart sharing in two steps: shareCart posts the cart items and gets back a
 * ShareCartResponse. shareCartItems then reads the items stored under a shareId path segment and
 * returns them as a list. Both calls return raw Retrofit Responses.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ShareCartItem
import org.openapitools.client.models.ShareCartResponse
import org.openapitools.client.models.SharedCartItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

@JvmSuppressWildcards
interface ShareApi {

    /**
     * Создание шеринг-ссылки на корзину
     * @return [Response]<[ShareCartResponse]>
     */
    @POST("share/cart")
    suspend fun shareCart(@Body shareCartItem: List<ShareCartItem>, @Tag apiOptions: ApiOptions): Response<ShareCartResponse>

    /**
     * Чтение шеринг-ссылки на корзину
     * @return [Response]<[kotlin.collections.List<SharedCartItem>]>
     */
    @GET("share/cart/items/{shareId}")
    suspend fun shareCartItems(@Path("shareId") shareId: kotlin.String, @Tag apiOptions: ApiOptions): Response<kotlin.collections.List<SharedCartItem>>

}
