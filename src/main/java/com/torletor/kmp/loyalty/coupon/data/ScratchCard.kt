/*
 * Holds one scratch card coupon's display, validity and barcode data as a serializable value, and
 * exposes its barcode as its identifier.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * The two colors, web link, barcode, offer type and transfer flag cannot be null, while every
 * other field can.
 */
@Serializable
data class ScratchCard(
    val contentGuid: String,
    val webUrl: String,
    val buttonColor: String,
    val buttonTextColor: String,
    val imageFront: CouponImage?,
    val imageBack: CouponImage?,
    val mainImage: String?,
    val barcode: String,
    val enabled: Boolean?,
    val promoId: String?,
    val pageId: String?,
    val title: String?,
    val subtitle: String?,
    val rulesFull: String?,
    val validityStartDate: LocalDateTime?,
    val validityEndDate: LocalDateTime?,
    val discountValue: String?,
    val offerType: String,
    val teaser: String?,
    val isTransferAllowed: Boolean
) {
    /**
     * Returns the barcode rather than contentGuid, so two cards with the same barcode get the same
     * identifier.
     */
    fun getUniqueIdentifier(): String = barcode
}
