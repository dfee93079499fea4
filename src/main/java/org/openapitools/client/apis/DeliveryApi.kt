/*
 * Retrofit interface for delivery slots: intervals for a user address, the nearest slot for an
 * interval id, and intervals for editing an existing order, the last two addressed by path. Only
 * the first call has default arguments, including its ApiOptions("GR") tag.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetDeliveryIntervalNearestResponse
import org.openapitools.client.models.GetDeliveryIntervalResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface DeliveryApi {

    /**
     * deliveryStoreId and intervalType have no default and are dropped when null. The three
     * defaults after them are non-null, so those parameters are sent, useOsrmOnly as false, unless
     * null is passed explicitly.
     */
    @GET("delivery/interval")
    suspend fun getDeliveryInterval(
        @Query("userAddressId") userAddressId: Long,
        @Query("deliveryStoreId") deliveryStoreId: kotlin.Int?,
        @Query("intervalType") intervalType: IntervalTypeGetDeliveryInterval?,
        @Query("pickupIntervalLimit") pickupIntervalLimit: kotlin.String? = "",
        @Query("pickupWindowDuration") pickupWindowDuration: kotlin.String? = "",
        @Query("useOsrmOnly") useOsrmOnly: kotlin.Boolean? = false,
        @Tag apiOptions: ApiOptions = ApiOptions("GR")
    ): Response<GetDeliveryIntervalResponse>

    @GET("delivery/interval/nearest/{intervalId}")
    suspend fun getDeliveryIntervalNearest(
        @Path("intervalId") intervalId: kotlin.String,
        @Tag apiOptions: ApiOptions
    ): Response<GetDeliveryIntervalNearestResponse>

    @GET("delivery/interval/order-edit/{orderId}")
    suspend fun getDeliveryIntervalOrderEdit(
        @Path("orderId") orderId: kotlin.String,
        @Tag apiOptions: ApiOptions
    ): Response<GetDeliveryIntervalResponse>

    /**
     * toString returns value, so the default toString conversion sends PICKUP_EXPRESS as
     * pickup_express.
     */
    enum class IntervalTypeGetDeliveryInterval(val value: kotlin.String) {

        PLANNED("planned"),

        PICKUP("pickup"),

        PICKUP_EXPRESS("pickup_express"),

        DELIVERY("delivery"),

        PLANNED_PRO("planned_pro"),

        EXPRESS("express");

        override fun toString(): kotlin.String = value.toString()

    }

}
