/*
 * Serializable model holding one optional push flag, null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileConsentServiceItem (

    val push: kotlin.Boolean? = null

)
