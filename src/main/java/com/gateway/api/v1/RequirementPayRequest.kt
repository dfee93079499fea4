/*
 * Serializable request with a required id; redirectUrl falls back to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

 @Serializable
public data class RequirementPayRequest(
    val id: String,
    val redirectUrl: String? = null
)
