/*
 * Serializable start parameters for social sign-in; the provider must be one of two enum
 * constants.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthStart200ResponseParameters (
    val clientId: kotlin.String,
    val state: kotlin.String,
    val codeChallenge: kotlin.String,
    val codeChallengeMethod: kotlin.String,
    val scope: kotlin.String,
    val responseType: kotlin.String,
    val provider: Provider
) {

    /**
     * Values: YANDEX,VK
     */
    @Serializable
    enum class Provider (val value: kotlin.String){
        /**
         * kotlinx.serialization writes each constant by its name; value repeats that name.
         */
        YANDEX("YANDEX"),
        VK("VK");
    }
}
