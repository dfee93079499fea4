/*
 * Serializable list of negative reasons; when the field is absent it decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class NegativeReasonsResponse (
    val reasons: List<NegativeReasonsResponseReasonsInner>? = null
)
