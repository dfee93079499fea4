/*
 * Records one topic's consent for each channel: SMS, email and push.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileConsentItem (


    val sms: Boolean? = null,


    val email: Boolean? = null,


    val push: Boolean? = null

)
