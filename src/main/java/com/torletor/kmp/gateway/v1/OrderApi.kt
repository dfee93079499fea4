/*
 * Groups three serializable enums for order list requests: filter, context and type. In each
 * constant, the SerialName matches its value string.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class OrderApi {

                    @Serializable
            enum class FilterOrderListGet(val value: String) {
                @SerialName("own") OWN("own"),

        @SerialName("all") ALL("all"),

        @SerialName("theirs") THEIRS("theirs"),
            }

            /**
             * ALL also exists in FilterOrderListGet, but each nested enum is its own type, so the
             * two constants are not interchangeable.
             */
            @Serializable
        enum class OrderContextOrderListGet(val value: String) {
            @SerialName("all") ALL("all"),

    @SerialName("lo") LO("lo"),
        }

            @Serializable
        enum class TypeOrderListGet(val value: String) {
            @SerialName("delivery") DELIVERY("delivery"),

    @SerialName("pickup") PICKUP("pickup"),
        }
}
