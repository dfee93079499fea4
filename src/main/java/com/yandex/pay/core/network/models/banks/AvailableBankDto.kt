/*
 * Describes one bank entry from a network JSON payload, mapping snake_case keys onto Kotlin
 * properties.
 */
package com.yandex.pay.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults must be present when decoding. A missing schema,
 * package_name or web_client_url becomes null, and a missing is_web_client_active becomes false,
 * but an explicit JSON null there stays null.
 */
@Serializable
data class AvailableBankDto(
    @SerialName("member_id") val memberId: String,
    @SerialName("is_sbscr_supported") val isTokenSubscribeSupported: Boolean,
    @SerialName("member_name") val memberName: String,
    @SerialName("member_name_rus") val memberNameRus: String,
    @SerialName("issuer_bank") val issuerBank: String,
    @SerialName("schema") val bankScheme: String? = null,
    @SerialName("package_name") val bankPackageName: String? = null,
    @SerialName("web_client_url") val webClientUrl: String? = null,
    @SerialName("is_web_client_active") val isWebClientActive: Boolean? = false
)
