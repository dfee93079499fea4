/*
 * Consent flags for each channel and purpose of a user. Every flag is nullable, so null stays
 * distinct from an explicit false.
 */
package com.torletor.kmp.user.cache.api.kmp

data class UserCommunicationConsents(
    val isOrderPushEnabled: Boolean?,
    val isPromoPushEnabled: Boolean?,
    val isPromoEmailEnabled: Boolean?,
    val isPromoSmsEnabled: Boolean?,
    val isSurveyPushEnabled: Boolean?,
    val isSurveyEmailEnabled: Boolean?,
    val isSurveySmsEnabled: Boolean?,
    val isEmailReceiptEnabled: Boolean?,
    val isCouponEnabled: Boolean?,
)
