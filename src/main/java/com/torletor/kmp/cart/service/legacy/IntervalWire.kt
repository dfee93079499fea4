/*
 * Maps one interval record from JSON with capitalized keys onto Kotlin properties through
 * kotlinx.serialization. Each key is bound by its SerialName, so renaming a property does not
 * change the wire format. The three money fields are routed through LegacyDecimalSerializer, so
 * they stay exact strings after validation.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NextPrice and BasketTotalForNextPrice may hold null but have no defaults, so under default Json
 * settings their keys must still appear in the input.
 */
@Serializable
data class IntervalWire(
    @SerialName("Id") val id: String,
    @SerialName("IsIncreasedDemand") val isIncreasedDemand: Boolean,
    @SerialName("AlcoholEnabled") val alcoholEnabled: Boolean,
    @SerialName("Date") val date: String,
    @SerialName("Disabled") val disabled: Boolean,
    @SerialName("TimeFrom") val timeFrom: String,
    @SerialName("TimeTo") val timeTo: String,
    @SerialName("TimeZone") val timeZone: String,
    @SerialName("Price")
    @Serializable(LegacyDecimalSerializer::class)
    val price: String,
    @SerialName("NextPrice")
    @Serializable(LegacyDecimalSerializer::class)
    val nextPrice: String?,
    @SerialName("BasketTotalForNextPrice")
    @Serializable(LegacyDecimalSerializer::class)
    val basketTotalForNextPrice: String?,
    @SerialName("CutoffTime") val cutoffTime: String,
    @SerialName("EditableUntil") val editableUntil: String,
    @SerialName("HasClusterOrders") val hasClusterOrders: Boolean,
    @SerialName("Title") val title: String,
)
