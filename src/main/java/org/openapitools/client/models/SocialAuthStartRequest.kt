/*
 * Wraps one required provider field for JSON, accepting only the nested enum's two constants.
 */
package org.openapitools.client.models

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
         * SerialName fixes each constant's JSON text; any other string fails decoding.
         */
        @SerialName(value = "YANDEX") YANDEX("YANDEX"),
        @SerialName(value = "VK") VK("VK");
    }
}
