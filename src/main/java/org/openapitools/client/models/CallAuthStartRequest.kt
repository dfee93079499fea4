/*
 * Serializable request body of a required phone number and an optional marketing flag that
 * defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CallAuthStartRequest (

    val phoneNumber: String,

    val acceptMarketingCommunications: Boolean? = null

)
