/*
 * Models the JSON reply of a promo-action search as kotlinx.serialization classes: a RestHeaderDto
 * head plus a body holding lists of promo actions, their categories and their goods. Decoding runs
 * from the envelope into the body and then into the three nested item types, with each JSON key
 * bound by @SerialName. Categories and goods hold promo-action id strings, but nothing here joins
 * them to the actions.
 */
package com.torletor.platform.goods_action.legacy.data.dto

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoActionSearchResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: PromoActionSearchBodyDto
) {

    /**
     * Only the action list is non-nullable, so a null action list fails decoding. The category and
     * goods lists accept null and must be null-checked by readers.
     */
    @Serializable
    data class PromoActionSearchBodyDto(
        @SerialName("PromoactionList") val promoActionDtoList: List<PromoActionDto>,
        @SerialName("PromoactionCategoryList") val promoactionCategoryList: List<PromoActionCategoryDto>?,
        @SerialName("PromoactionGoodsList") val promoActionGoodsDtoList: List<PromoActionGoodsDto>?
    )

    @Serializable
    data class PromoActionCategoryDto(
        @SerialName("Id") val id: String,
        @SerialName("PromoactionId") val promoActionId: String,
        @SerialName("ParentId") val parentId: Int,
        @SerialName("Name") val name: String,
        @SerialName("Position") val position: String,
        @SerialName("GoodsCount") val goodsCount: Int,
        @SerialName("HasAlcohol") val hasAlcohol: Boolean,
        @SerialName("IsAllowHomeDelivery") val isAllowHomeDelivery: Boolean,
        @SerialName("ShowAlcoholNotDelivered") val showAlcoholNotDelivered: Boolean,
    )

    /**
     * Of all properties in this file, only DeliveryType has a default, so it is the only key that
     * may be missing under default Json settings. ShowParticipateButton and IsParticipant decode
     * JSON numbers, while the other flags decode JSON booleans. Changing either type breaks
     * decoding of existing replies.
     */
    @Serializable
    data class PromoActionDto(
        @SerialName("Id") val id: String,
        @SerialName("Name") val name: String,
        @SerialName("Start") val start: String,
        @SerialName("Finish") val finish: String,
        @SerialName("Rules") val rules: String,
        @SerialName("Description") val description: String,
        @SerialName("DeliveryType") val deliveryType: Int? = null,
        @SerialName("Image") val image: String?,
        @SerialName("BannerImage") val bannerImage: String?,
        @SerialName("Position") val position: String,
        @SerialName("GoodsCount") val goodsCount: Int,
        @SerialName("Url") val url: String,
        @SerialName("YoutubeUrl") val youtubeUrl: String?,
        @SerialName("ShowParticipateButton") val showParticipateButton: Int,
        @SerialName("FileRules") val fileRules: String?,
        @SerialName("FileParticipants") val fileParticipants: String?,
        @SerialName("FileWinners") val fileWinners: String?,
        @SerialName("IsParticipant") val isParticipant: Int,
        @SerialName("HasAlcohol") val hasAlcohol: Boolean,
        @SerialName("IsAllowHomeDelivery") val isAllowHomeDelivery: Boolean,
        @SerialName("ShowAlcoholNotDelivered") val showAlcoholNotDelivered: Boolean,
        @SerialName("IsSet") val isSet: Boolean
    )

    /**
     * The SerialName strings must match the incoming keys exactly. Renaming a Kotlin property is
     * harmless, but editing a string changes which key is read. OldPrice goes through
     * BigDecimalFromString because kotlinx.serialization ships no BigDecimal serializer.
     */
    @Serializable
    data class PromoActionGoodsDto(
        @SerialName("Id") val id: String,
        @SerialName("PromoationId") val promoationId: String,
        @SerialName("PromoactionCategoryId") val promoactionCategoryId: String?,
        @SerialName("GoodsItemId") val goodsItemId: String,
        @SerialName("OldPrice") @Serializable(with = BigDecimalFromString::class) val oldPrice: BigDecimal,
        @SerialName("Position") val position: String
    )
}
