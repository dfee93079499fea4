/*
 * Serializable SBP token record; no field has a default, so any missing key fails decoding.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SbpTokenDto(
    val id: String,
    val name: String,
    @SerialName("member_id") val memberId: String,
    @SerialName("member_name")val memberName: String,
    @SerialName("member_name_rus") val memberNameRus: String,
    @SerialName("issuer_bank") val issuerBank: String
)
