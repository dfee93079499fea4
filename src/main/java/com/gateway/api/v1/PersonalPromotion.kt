/*
 * Holds one personal promotion as a serializable record: offer texts, optional images, validity
 * dates kept as strings, and barcode data.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only restriction has a default, so by default only it may be missing when decoding; nullable
 * fields without defaults must still appear.
 */
@Serializable
data class PersonalPromotion(
    val id: String,
    val contentGuid: String,
    val isSkusAvailable: Boolean,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val discount: String,
    val image: PersonalPromotionImage?,
    val backgroundImage: PersonalPromotionImage?,
    val validityStartDate: String,
    val validityEndDate: String,
    val barcodeType: String,
    val barcode: String,
    val enabled: Boolean,
    val offerType: String,
    val rulesFull: String,
    val restriction: String? = null
)
