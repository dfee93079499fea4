/*
 * Serializable holder for an optional max string, which decodes to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AdultAgeVerifiedBy(
    val max: String? = null
)
