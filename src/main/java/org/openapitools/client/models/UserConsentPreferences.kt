package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's consent preferences. Every value defaults to `null`.
 *
 * @param emails Consent for the email receipt channel.
 * @param sms Consent for the SMS receipt channel.
 * @param appPushes Consent for the push notifications channel.
 * @param paperReceipts Consent to print paper receipts.
 * @param paperCoupons Consent to print coupons.
 * @param survey Consent to participate in surveys.
 */

@Serializable

@Deprecated(message = "This schema is deprecated.")
data class UserConsentPreferences (

    /* Consent for the email receipt channel. */
    @SerialName(value = "emails")
    val emails: Boolean? = null,

    /* Consent for the SMS receipt channel. */
    @SerialName(value = "sms")
    val sms: Boolean? = null,

    /* Consent for the push notifications channel. */
    @SerialName(value = "appPushes")
    val appPushes: Boolean? = null,

    /* Consent to print paper receipts. */
    @SerialName(value = "paperReceipts")
    val paperReceipts: Boolean? = null,

    /* Consent to print coupons. */
    @SerialName(value = "paperCoupons")
    val paperCoupons: Boolean? = null,

    /* Consent to participate in surveys. */
    @SerialName(value = "survey")
    val survey: Boolean? = null

)
