/*
 * Nine optional consent flags, one per channel and purpose, held as values only.
 */
package com.torletor.platform.entity.user

/**
 * Every flag defaults to null, so the no-argument instance used by User's shorter constructor
 * leaves each consent unset rather than off.
 */
data class CommunicationConsents(
    val isOrderPushEnabled: Boolean? = null,
    val isPromoPushEnabled: Boolean? = null,
    val isPromoEmailEnabled: Boolean? = null,
    val isPromoSmsEnabled: Boolean? = null,
    val isSurveyPushEnabled: Boolean? = null,
    val isSurveyEmailEnabled: Boolean? = null,
    val isSurveySmsEnabled: Boolean? = null,
    val isEmailReceiptEnabled: Boolean? = null,
    val isCouponEnabled: Boolean? = null
)
