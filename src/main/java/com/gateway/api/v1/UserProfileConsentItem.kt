/*
 * Consent flags per contact channel; any key missing from the input decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileConsentItem(
    val sms: Boolean? = null,
    val email: Boolean? = null,
    val push: Boolean? = null
)
