package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HostAppDto(
    @SerialName("min_pay_sdk_version")
    val minPaySdkVersion: Int,
    @SerialName("min_am_sdk_version")
    val minAmSdkVersion: Int,
    @SerialName("package_name")
    val packageName: String,
    @SerialName("fingerprints")
    val fingerprints: List<String>,
    @SerialName("redirection_strategy")
    val redirectionStrategy: String,
)
