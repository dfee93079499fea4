/*
 * Models a serializable response holding a version string, a platform, a type and a list of
 * PaymentSbpMember entries. The two nested enums fix their JSON spellings through @SerialName.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentsSbpResponse(
    val version: String,
    val platform: Platform,
    val type: Type,
    val members: List<PaymentSbpMember>
) {
    @Serializable
    enum class Platform(val value: String) {
        @SerialName("ios")
        IOS("ios"),
        @SerialName("android")
        ANDROID("android"),
        @SerialName("desktop")
        DESKTOP("desktop")
    }

    /**
     * A JSON string outside these six serial names fails to decode into Type.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("qr")
        QR("qr"),
        @SerialName("sub")
        SUB("sub"),
        @SerialName("b2b")
        B2B("b2b"),
        @SerialName("c2g")
        C2G("c2g"),
        @SerialName("c2c")
        C2C("c2c"),
        @SerialName("b2c")
        B2C("b2c")
    }
}
