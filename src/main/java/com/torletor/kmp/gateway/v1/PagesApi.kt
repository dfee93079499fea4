/*
 * Groups two serializable enums, one carrying Int values and one carrying String values; the class
 * has no constructor arguments or functions of its own.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class PagesApi {

    @Serializable
    public enum class BrandIdGetPageWidget(public val `value`: Int) {
        @SerialName(value = "0")
        `_0`(0),
        @SerialName(value = "1")
        `_1`(1),
        @SerialName(value = "2")
        `_2`(2),
        @SerialName(value = "6")
        `_6`(6),
        @SerialName(value = "7")
        `_7`(7),
        @SerialName(value = "9")
        `_9`(9),
        @SerialName(value = "10")
        `_10`(10),
    }
    @Serializable
    public enum class DisplayedDeliveryModeGetPageWidgetList(public val `value`: String) {
        @SerialName(value = "delivery")
        DELIVERY("delivery"),
        @SerialName(value = "pickup")
        PICKUP("pickup"),
        @SerialName(value = "shop")
        SHOP("shop"),
    }
}
