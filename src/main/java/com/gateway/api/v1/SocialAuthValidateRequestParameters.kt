/*
 * Serializable request parameters in which provider, state and code are required, while the
 * external device id and redirect URI may be omitted and default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthValidateRequestParameters(
    val provider: Provider,
    val state: String,
    val code: String,
    val externalDeviceId: String? = null,
    val redirectUri: String? = null
) {

    @Serializable
    enum class Provider(val value: String){
        YANDEX("YANDEX"),
        VK("VK")
    }

}
