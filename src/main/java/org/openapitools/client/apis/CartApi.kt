/*
 * Retrofit interface for the cart; each suspend call returns a Response, so HTTP error statuses
 * come back without being thrown, while network failures still throw. The HTTP verb tells shared
 * paths apart: cart is GET to read, PUT to modify and DELETE to clear; cart/item is POST to add
 * and PUT to change; cart/items is PUT for a multi-add and DELETE for removal.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ItemAddRequest
import org.openapitools.client.models.ItemModifyRequest
import org.openapitools.client.models.ItemMultiAddRequest
import org.openapitools.client.models.LookupResponse
import org.openapitools.client.models.ModifyRequest
import org.openapitools.client.models.ModifyResponse
import org.openapitools.client.models.PromoCodeAddRequest
import org.openapitools.client.models.PromoCodeAddResponse
import org.openapitools.client.models.PromoCodeDeleteResponse
import org.openapitools.client.models.SuccessResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Tag

interface CartApi {

    @DELETE("cart")
    suspend fun cartDelete(@Tag apiOptions: ApiOptions): Response<SuccessResult>

    @PUT("cart/items")
    suspend fun cartItemMultiAdd(@Body itemMultiAddRequest: ItemMultiAddRequest, @Tag apiOptions: ApiOptions): Response<LookupResponse>

    /**
     * Sends no body: each sku becomes its own pair, so listOf("A", "B") gives sku=A&sku=B, and
     * null arguments are dropped. This endpoint spells the flag goods_carousel_list, unlike
     * goodsCarouselList in getCart.
     */
    @DELETE("cart/items")
    suspend fun cartItemsDelete(
        @Query("sku") sku: List<String>?,
        @Query("source") source: String?,
        @Query("goods_carousel_list") goodsCarouselList: Boolean?,
        @Query("show_cart_item_modify_notices") showCartItemModifyNotices: Boolean?,
        @Query("show_cart_lookup_notices") showCartLookupNotices: Boolean?,
        @Tag apiOptions: ApiOptions
    ): Response<LookupResponse>

    @PUT("cart")
    suspend fun cartModify(@Body modifyRequest: ModifyRequest, @Tag apiOptions: ApiOptions): Response<ModifyResponse>

    @POST("cart/promocode")
    suspend fun cartPromoCodeAdd(@Body promoCodeAddRequest: PromoCodeAddRequest, @Tag apiOptions: ApiOptions): Response<PromoCodeAddResponse>

    @DELETE("cart/promocode")
    suspend fun cartPromoCodeDelete(@Tag apiOptions: ApiOptions): Response<PromoCodeDeleteResponse>

    /**
     * Both flags are optional and are left out when null, so getCart(null, null, options) requests
     * the plain cart path.
     */
    @GET("cart")
    suspend fun getCart(@Query("goodsCarouselList") goodsCarouselList: Boolean?, @Query("needCheckDelivery") needCheckDelivery: Boolean?, @Tag apiOptions: ApiOptions): Response<LookupResponse>

    @POST("cart/item")
    suspend fun postCartItem(@Body itemAddRequest: ItemAddRequest, @Tag apiOptions: ApiOptions): Response<LookupResponse>

    @PUT("cart/item")
    suspend fun putCartItem(@Body itemModifyRequest: ItemModifyRequest, @Tag apiOptions: ApiOptions): Response<LookupResponse>

}
