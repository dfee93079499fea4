/*
 * Holds one purchase as received over JSON: delivery details, price and tax totals, savings,
 * loyalty and stamp data, and the list of ordered items.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseWithItems(
    @SerialName("DeliveryStoreTitle")
    val deliveryStoreTitle: String,
    @SerialName("DeliveryAddress")
    val deliveryAddress: String,
    @SerialName("DeliveryDate")
    val deliveryDate: LocalDate,
    @SerialName("DeliveryDateTime")
    val deliveryDateTime: Instant,
    @SerialName("DeliveryPrice")
    val deliveryPrice: Double,
    @SerialName("GoodsCount")
    val goodsCount: Int,
    @SerialName("Saving")
    val saving: Double,
    @SerialName("SavingLenta")
    val savingLenta: Double,
    @SerialName("PaySum")
    val paySum: Double,
    @SerialName("Loyalty")
    val loyalty: Loyalty,
    @SerialName("Stamps")
    val stamps: Stamps,
    @SerialName("StoreType")
    val storeType: String,
    @SerialName("TotalPrice")
    val totalPrice: Double,
    @SerialName("TotalNds")
    val totalNds: Double,
    @SerialName("AssemblyCost")
    val assemblyCost: Double,
    @SerialName("OrderItemList")
    val orderItemList: List<PurchaseItem>,
    @SerialName("MarketType")
    val marketType: String? = null,
)
