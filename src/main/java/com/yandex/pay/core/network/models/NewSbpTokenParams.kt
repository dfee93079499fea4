/*
 * Carries a purchase token, challenge URL and type, and QR URL decoded from snake_case JSON keys;
 * each defaults to null, so missing keys still decode.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NewSbpTokenParams(
    @SerialName("trust_purchase_token") val trustPurchaseToken: String? = null,
    @SerialName("challenge_url") val challengeUrl: String? = null,
    @SerialName("challenge_type") val challengeType: String? = null,
    @SerialName("qr_url") val qrUrl: String? = null,
)
