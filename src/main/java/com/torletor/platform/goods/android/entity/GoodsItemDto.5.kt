package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chips is a non-null Int with no default, so decoding fails when the key is absent.
 */
@Serializable
data class GoodsItemDto(
    @SerialName("Chips") val chips: Int,
    @SerialName("ChipsPrice") val chipsPriceDto: GoodsPromoChipsPriceDto?,
    @SerialName("TnVed") val tnved: String?
) {
    @Serializable
    data class GoodsItemImage(
        @SerialName("ResampleUrl") val resampleUrl: String
    )

    /**
     * kotlinx.serialization has no built-in BigDecimal serializer, so Price and OldPrice name
     * BigDecimalFromString explicitly.
     */
    @Serializable
    data class GoodsUnitDto(
        @SerialName("UnitType") val unitType: String?,
        @SerialName("Price") @Serializable(with = BigDecimalFromString::class) val price: BigDecimal?,
        @SerialName("OldPrice") @Serializable(with = BigDecimalFromString::class) val oldPrice: BigDecimal?,
        @SerialName("UnitName") val unitName: String?,
        @SerialName("Type") val type: String?
    )

    @Serializable
    data class GoodsPromoChipsPriceDto(
        @SerialName("Price") val price: Int,
        @SerialName("Chips") val chips: Int,
        @SerialName("Percent") val percent: Float,
    )
}
