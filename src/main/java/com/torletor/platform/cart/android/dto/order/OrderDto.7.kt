package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null fields without defaults are required, so a missing key fails decoding of the whole
 * order. Items may be absent, and single entries may be null.
 */
@Serializable
data class OrderDto(
    @SerialName("id") val id: String,
    @SerialName("type") val type: String,
    @SerialName("status") val status: String,
    @CanBeEmpty
    @SerialName("items") val items: List<OrderItemDto?>?,
    @SerialName("loyalty") val loyalty: LoyaltyDto,
    @SerialName("customerId") val customerId: String,
    @SerialName(value = "rejectReasonId") val rejectReasonId: Int?,
    @SerialName("isFreeShipping") val isFreeShipping: Boolean,
    @SerialName("agent") val agent: String,
) {

    /**
     * Keys are capitalised "Id" and "Description", but isDefault has no SerialName and is read
     * under its property name.
     */
    @Serializable
    data class CancellationReason(
        @SerialName(value = "Id") val id: Int,
        @SerialName(value = "Description") val description: String,
        val isDefault: Boolean,
    )

    /**
     * Keys are capitalised, unlike the order's own keys. Percentage stays a raw String and is
     * never parsed here.
     */
    @Serializable
    data class LoyaltyDto(
        @SerialName("Applied")
        @Serializable(with = BigDecimalFromString::class)
        val applied: BigDecimal,
        @SerialName("Points")
        @Serializable(with = BigDecimalFromString::class)
        val points: BigDecimal,
        @SerialName("Percentage") val percentage: String,
    )

    /**
     * Several property names differ from their JSON keys ("reshop", "bundleIds",
     * "paidPromotionChipText"), so renaming a property leaves the wire format unchanged. The
     * replacement item nests the same type.
     */
    @Serializable
    data class OrderItemDto(
        @SerialName("itemId") val id: String,
        @SerialName("itemImageUrl") val imageSmallUrl: String?,
        @SerialName("itemName") val name: String,
        @SerialName("quantity")
        @Serializable(with = BigDecimalFromString::class)
        val quantity: BigDecimal,
        @SerialName("reshop") val replacementItem: OrderItemDto?,
        @SerialName("paidPromotionChipText") val chips: String,
        @SerialName("price")
        @Serializable(with = BigDecimalFromString::class)
        val price: BigDecimal?,
        @SerialName("priceWeight")
        @Serializable(with = BigDecimalFromString::class)
        val priceWeight: BigDecimal?,
        @SerialName("positionValue")
        @Serializable(with = BigDecimalFromString::class)
        val positionValue: BigDecimal?,
        @SerialName("oldPrice")
        @Serializable(with = BigDecimalFromString::class)
        val oldPrice: BigDecimal?,
        @SerialName("oldQuantity")
        @Serializable(with = BigDecimalFromString::class)
        val oldQuantity: BigDecimal?,
        @SerialName("flagWeightGood") val flagWeightGood: Int?,
        @SerialName("isSellersSku") val isSellersSku: Boolean,
        @SerialName(value = "bundleIds") val type: String?,
    )
}
