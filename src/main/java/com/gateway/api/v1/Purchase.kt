/*
 * Describes one purchase as a serializable record, mapping capitalized wire keys onto camel-case
 * Kotlin properties.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except marketType has no default, so kotlinx.serialization fails decoding when
 * its key is absent. A missing MarketType decodes as null, and nested loyalty and stamps decode
 * through their own serializers.
 */
@Serializable
data class Purchase(
    @SerialName("Id") val id: String,
    @SerialName("DeliveryStoreTitle") val deliveryStoreTitle: String,
    @SerialName("DeliveryAddress") val deliveryAddress: String,
    @SerialName("DeliveryDate") val deliveryDate: LocalDate,
    @SerialName("DeliveryDateTime") val deliveryDateTime: Instant,
    @SerialName("PavilionOrderId") val pavilionOrderId: String,
    @SerialName("Saving") val saving: Double,
    @SerialName("SavingLenta") val savingLenta: Double,
    @SerialName("PaySum") val paySum: Double,
    @SerialName("Loyalty") val loyalty: Loyalty,
    @SerialName("Stamps") val stamps: Stamps,
    @SerialName("StoreType") val storeType: String,
    @SerialName("MarketType") val marketType: String? = null
)
