/*
 * Serializable pair of nullable flags, egais and mercury; each may be null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PostLegalEntityGisRequest(
    val egais: Boolean?,
    val mercury: Boolean?,
)
