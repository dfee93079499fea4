/*
 * Serializable request pairing a new email with its verification code; receiveEmails alone may be
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class VerifyEmailRequest (

    val newEmail: kotlin.String,

    val verificationCode: kotlin.String,

    val receiveEmails: kotlin.Boolean?
)
