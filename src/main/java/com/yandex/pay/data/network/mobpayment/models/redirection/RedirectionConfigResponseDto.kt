/*
 * Holds the decoded redirection config response: feature flags, host apps, merchant id and an
 * optional browser flag.
 */
package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless features, host_apps and merchant_id are present; a missing browser_enabled
 * leaves chromeTabEnabled null.
 */
@Serializable
internal data class RedirectionConfigResponseDto(
    val features: List<FeatureFlagDto>,
    @SerialName("host_apps") val hostApps: List<HostAppDto>,
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("browser_enabled") val chromeTabEnabled: Boolean? = null,
)
