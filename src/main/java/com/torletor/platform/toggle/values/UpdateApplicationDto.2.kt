package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the JSON; an absent promo_text or promo_category_id
 * decodes to null.
 */
@Serializable
data class UpdateApplicationDto(
    val version: String,
    @SerialName("updateURL")
    val updateUrl: String,
    val store: String,
    val title: String,
    val text: String,
    val promo: Boolean,
    @SerialName("promo_text")
    val promoText: List<PromoTextItemDto>? = null,
    @SerialName("promo_category_id")
    val promoCategoryId: String? = null,
    @SerialName("button_name")
    val buttonName: String,
    val image: String,
) {
    /**
     * Every field may be absent and then decodes as null.
     */
    @Serializable
    data class PromoTextItemDto(
        val title: String? = null,
        val description: String? = null,
        val explanation: String? = null,
    )
}
