/*
 * Request body holding social-auth validation parameters, with optional marketing consent and
 * agreements.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The null defaults let callers leave out consent and agreements when decoding.
 */
@Serializable
data class SocialAuthValidateRequest(
    val parameters: SocialAuthValidateRequestParameters,
    val acceptMarketingCommunications: Boolean? = null,
    val agreements: List<Agreement>? = null
)
