package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without a default must be present in the JSON, or decoding fails; the nullable ones may
 * be omitted. Both BigDecimal fields are decoded through BigDecimalFromString.
 */
@Serializable
data class GoodsItemDto(
    val text: String,
    val imageUrl: String,
    val description: String? = null,
    val title: String? = null,
    val images: List<String>? = null,
    val count: Int? = null,
    val stock: Int? = null,
    val quantity: Int,
    val maxQuantity: Int? = null,
    val unit: String? = null,
    val brand: String? = null,
    val rating: GoodsRatingDto? = null,
    val categories: List<String>? = null,
    val prices: Prices,
    val weight: Int? = null,
    @Serializable(with = BigDecimalFromString::class) val weightStep: BigDecimal? = null,
    val isAvailable: Boolean? = null,
    val promoText: String? = null,
    val isFavorite: Boolean? = null,
    val saleLimit: SaleLimit? = null,
    val url: String? = null,
    val tags: List<String>? = null,
    val isNew: Boolean? = null,
    val isHit: Boolean? = null,
    val minQuantity: Int,
    val step: Int,
    val code: String? = null,
    val barcode: String? = null,
    val labels: List<String>,
    val isAdult: Boolean? = null,
    val isWeighted: Boolean? = null,
    val properties: List<String>,
    val badges: BadgesDto,
    val hasDiscount: Boolean,
    val extraBadges: BadgesDto? = null,
    val isPromo: Boolean,
    @Serializable(with = BigDecimalFromString::class) val price: BigDecimal,
    val comment: String? = null,
    val isActive: Boolean? = null,
    val offers: List<String>? = null,
    val isBlocked: Boolean,
    val relatedIds: List<String>? = null,
) {
    /**
     * The JSON keys are capitalized, so the SerialName values must stay as they are. Both lists
     * are required, but an empty list decodes fine.
     */
    @Serializable
    data class BadgesDto(
        @SerialName("Discount") val discount: List<NameplateDto>,
        @SerialName("Image") val image: List<NameplateDto>,
    )

}
