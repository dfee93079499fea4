/*
 * Records per-channel consent flags for order, promo and survey messages.
 */
package com.torletor.kmp.user.data.api.kmp

data class UserCommunicationConsents(
    val orderPushEnabled: Boolean,
    val promoPushEnabled: Boolean,
    val promoEmailEnabled: Boolean,
    val promoSmsEnabled: Boolean,
    val surveyPushEnabled: Boolean,
    val surveyEmailEnabled: Boolean,
    val surveySmsEnabled: Boolean,
    val emailReceiptEnabled: Boolean?,
    val couponEnabled: Boolean?,
)
