/*
 * JSON model of one feature flag, read from its "name" key.
 */
package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureFlagDto(
    @SerialName("name")
    val name: String
)
