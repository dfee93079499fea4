/*
 * Holds one purchase record for kotlinx.serialization, mapping capitalized JSON keys such as
 * "PaySum" onto camelCase properties.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime

@Serializable
data class Purchase(
    @SerialName("Id") val id: String,

    @SerialName("DeliveryStoreTitle") val deliveryStoreTitle: String,

    @SerialName("DeliveryAddress") val deliveryAddress: String,

    @SerialName("DeliveryDate") @Contextual val deliveryDate: LocalDate,

    @SerialName("DeliveryDateTime") @Contextual val deliveryDateTime: OffsetDateTime,

    @SerialName("PavilionOrderId") val pavilionOrderId: String,

    @SerialName("Saving") @Contextual val saving: BigDecimal,
    @SerialName("SavingLenta") @Contextual val savingLenta: BigDecimal,
    @SerialName("PaySum") @Contextual val paySum: BigDecimal,

    @SerialName("Loyalty") val loyalty: Loyalty,
    @SerialName("Stamps") val stamps: Stamps,

    @SerialName("StoreType") val storeType: String,

    @SerialName("MarketType") val marketType: String? = null
)
