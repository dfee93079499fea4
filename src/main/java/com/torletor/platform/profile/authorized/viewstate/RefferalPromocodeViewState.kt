/*
 * Referral promocode state: integer discount, minimum price and bonus, nullable descriptions, and
 * a forwarding message.
 */
package com.torletor.platform.profile.authorized.viewstate

data class RefferalPromocodeViewState(
    val promocode: String,
    val discount: Int,
    val description: String?,
    val minPrice: Int,
    val bonusDiscount: Int,
    val bonusDescription: String?,
    val refferalForwardMessage: String
)
