/*
 * Serializable response where id, externalRequirementID and link are required; content may be
 * omitted and then becomes null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class RequirementPayResponse(
    val id: String,
    val externalRequirementID: String,
    val link: String,
    val content: String? = null
)
