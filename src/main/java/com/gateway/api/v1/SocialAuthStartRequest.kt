/*
 * Serializable request body naming the social login provider to start, serialized under the JSON
 * key "provider".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthStartRequest (

    @SerialName(value = "provider")
    val provider: Provider

) {

    /**
    * Values: YANDEX,VK
    */
    @Serializable
    enum class Provider(val value: kotlin.String) {
        /**
         * Each constant's SerialName equals its value string, so the JSON text and the value
         * property are identical.
         */
        @SerialName(value = "YANDEX") YANDEX("YANDEX"),
        @SerialName(value = "VK") VK("VK");
    }

}
