/*
 * Optional consent flags for a consents update; every field defaults to null, so callers set only
 * the flags they name.
 */
package com.torletor.kmp.profile.repository

public data class ProfileConsentsPatch(
    val orderPush: Boolean? = null,
    val promoPush: Boolean? = null,
    val promoEmail: Boolean? = null,
    val promoSms: Boolean? = null,
    val surveyPush: Boolean? = null,
    val surveyEmail: Boolean? = null,
    val surveySms: Boolean? = null,
    val emailReceiptEnabled: Boolean? = null,
    val couponEnabled: Boolean? = null,
)
