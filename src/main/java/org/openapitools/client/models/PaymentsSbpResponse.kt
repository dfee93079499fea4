/*
 * Models an SBP payments response decoded and encoded with kotlinx.serialization: a version
 * string, a platform, a response type and a list of members. Each enum constant carries its JSON
 * string twice, in SerialName and in value.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the four properties has a default, so each key must be present when decoding.
 */
@Serializable

data class PaymentsSbpResponse (

    @SerialName(value = "version")
    val `version`: kotlin.String,

    @SerialName(value = "platform")
    val platform: Platform,

    @SerialName(value = "type")
    val type: Type,

    @SerialName(value = "members")
    val members: kotlin.collections.List<PaymentSbpMember>

) {

    /**
     * Values: IOS,ANDROID,DESKTOP
     */
    @Serializable
    enum class Platform (val value: kotlin.String) {
        /**
         * SerialName sets the JSON text; value repeats it, so edit both together or they disagree.
         */
        @SerialName(value = "ios") IOS("ios"),
        @SerialName(value = "android") ANDROID("android"),
        @SerialName(value = "desktop") DESKTOP("desktop");
    }

    /**
     * Тип ответа
     *
     * Values: QR,SUB,B2B,C2G,C2C,B2C
     */
    @Serializable
    enum class Type (val value: kotlin.String) {
        @SerialName(value = "qr") QR("qr"),
        @SerialName(value = "sub") SUB("sub"),
        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "c2g") C2G("c2g"),
        @SerialName(value = "c2c") C2C("c2c"),
        @SerialName(value = "b2c") B2C("b2c");
    }

}
