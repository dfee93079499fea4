/*
 * Holds one purchase as a serializable value: delivery details, money totals, loyalty and stamp
 * data, and the list of items in the order. Each property is read from and written to the key
 * given in its @SerialName, not the Kotlin property name.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PurchaseWithItems (

    @SerialName("DeliveryStoreTitle")
    val deliveryStoreTitle: kotlin.String,

    @SerialName("DeliveryAddress")
    val deliveryAddress: kotlin.String,

    @SerialName("DeliveryDate")
    @Contextual
    val deliveryDate: LocalDate,

    @SerialName("DeliveryDateTime")
    @Contextual
    val deliveryDateTime: OffsetDateTime,

    @SerialName("DeliveryPrice")
    @Contextual
    val deliveryPrice: BigDecimal,

    @SerialName("GoodsCount")
    val goodsCount: kotlin.Int,

    @SerialName("Saving")
    @Contextual
    val saving: BigDecimal,

    @SerialName("SavingLenta")
    @Contextual
    val savingLenta: BigDecimal,

    @SerialName("PaySum")
    @Contextual
    val paySum: BigDecimal,

    @SerialName("Loyalty")
    val loyalty: org.openapitools.client.models.Loyalty,

    @SerialName("Stamps")
    val stamps: org.openapitools.client.models.Stamps,

    @SerialName("StoreType")
    val storeType: kotlin.String,

    @SerialName("TotalPrice")
    @Contextual
    val totalPrice: BigDecimal,

    @SerialName("TotalNds")
    @Contextual
    val totalNds: BigDecimal,

    @SerialName("AssemblyCost")
    @Contextual
    val assemblyCost: BigDecimal,

    /* A list of items included in this order. */
    @SerialName("OrderItemList")
    val orderItemList: kotlin.collections.List<org.openapitools.client.models.PurchaseItem>,

    @SerialName("MarketType")
    val marketType: kotlin.String? = null

)
