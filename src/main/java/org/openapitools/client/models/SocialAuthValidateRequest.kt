/*
 * Serializable request body pairing social-auth parameters with an optional marketing-consent flag
 * that defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthValidateRequest (
    val parameters: SocialAuthValidateRequestParameters,
    val acceptMarketingCommunications: Boolean? = null
)
