/*
 * Maps server strings to the five interval types. Lookup needs an exact string match and logs any
 * value with no match before returning null.
 */
package com.torletor.platform.cart.entity.order

import app.util.Logger

enum class DeliveryIntervalType(val serverValue: String) {
    PICKUP("pickup"),
    PICKUP_EXPRESS("pickup_express"),
    EXPRESS("express"),
    PLANNED("planned"),
    PLANNED_PRO("planned_pro");

    companion object {
        /**
         * Matching is case-sensitive, so "Pickup" gives null.
         */
        fun byServerValue(serverValue: String): DeliveryIntervalType? {
            return values().find {
                it.serverValue == serverValue
            }.also {
                if (it == null) {
                    Logger.log("Delivery interval type const not founded by $serverValue value")
                }
            }
        }
    }
}
