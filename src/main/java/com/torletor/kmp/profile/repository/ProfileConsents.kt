/*
 * Immutable set of nullable consent flags, each defaulting to null, so a caller can name only the
 * flags it knows and leave the rest unset.
 */
package com.torletor.kmp.profile.repository

data class ProfileConsents(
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
