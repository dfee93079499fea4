/*
 * Holds a GatewayClient and a nested serializable enum of delivery interval types; the class
 * declares no request methods.
 */
package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class DeliveryApi(val client: GatewayClient) {
    /** Тип интервала: плановая, pickup, экспресс. */
    @Serializable
    enum class IntervalTypeGetDeliveryInterval(val value: String) {
        @SerialName(value = "planned") PLANNED("planned"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "pickup_express") PICKUP_EXPRESS("pickup_express"),
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "planned_pro") PLANNED_PRO("planned_pro"),
        @SerialName(value = "express") EXPRESS("express"),
    }
}
