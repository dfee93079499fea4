/*
 * Serializable social-auth parameters: a provider enum, required state and code strings, and an
 * optional device id and redirect URI that default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthValidateRequestParameters (
    val provider: Provider,
    val state: String,
    val code: String,
    val externalDeviceId: String? = null,
    val redirectUri: String? = null
) {

    /**
    * 
    *
    * Values: YANDEX,VK
    */
    @Serializable
    enum class Provider(val value: String) {
        /**
         * SerialName sets each constant's serialized name, which matches its value string.
         */
        @SerialName(value = "YANDEX") YANDEX("YANDEX"),
        @SerialName(value = "VK") VK("VK");
    }

}
