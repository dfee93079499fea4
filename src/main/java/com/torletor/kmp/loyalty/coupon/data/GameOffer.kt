/*
 * Holds one game offer decoded through kotlinx.serialization, with its display, link, rules and
 * validity-window data, and exposes the offer code as its identifier.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class GameOffer(
    val contentGuid: String,
    val webUrl: String,
    val offerCode: String,
    val displayType: CouponDisplayType,
    val imageLogoMobile: CouponImage?,
    val urlButton: String,
    val openUrlViaBrowser: Boolean?,
    val promoId: String,
    val title: String,
    val subtitle: String,
    val rulesFull: String,
    val validityStartDate: LocalDateTime?,
    val validityEndDate: LocalDateTime?,
    val offerType: String,
    val discountValue: String?
) {

    /**
     * This getter has no backing field, so it is not serialized. Two offers with the same
     * offerCode get the same identifier.
     */
    val uniqueIdentifier: String
        get() = offerCode

}
