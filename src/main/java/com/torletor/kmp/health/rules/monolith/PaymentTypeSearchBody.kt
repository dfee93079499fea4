package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class PaymentTypeSearchBody(
    @SerialName("PaymentTypeList") val paymentTypeList: List<JsonElement> = emptyList(),
)
