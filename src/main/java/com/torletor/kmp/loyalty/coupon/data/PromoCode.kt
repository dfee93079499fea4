/*
 * Holds one coupon's serializable data (code, display settings, images, validity window and offer
 * flags), identified by its content GUID.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding requires each key, the nullable ones included,
 * unless the Json configuration relaxes that.
 */
@Serializable
data class PromoCode(
    val contentGuid: String,
    val webUrl: String,
    val promoCode: String,
    val displayType: CouponDisplayType,
    val imageLogoMobile: CouponImage?,
    val imageBackground: CouponImage?,
    val urlButton: String?,
    val openUrlViaBrowser: Boolean?,
    val promoId: String?,
    val title: String?,
    val subtitle: String?,
    val rulesFull: String?,
    val validityStartDate: LocalDateTime?,
    val validityEndDate: LocalDateTime?,
    val discountValue: String?,
    val offerType: String,  // Тип оффера
    val isPartner: Boolean,
    val hidePromoCode: Boolean, // Сокрытие кода купона
    val mainImage: String,
) {
    /**
     * Identity rests on contentGuid alone, so two codes sharing a GUID match here even when
     * equals, which compares all fields, says they differ.
     */
    fun getUniqueIdentifier(): String {
        return contentGuid
    }
}
