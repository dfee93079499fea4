/*
 * Optional origin details nested in a verification request; either field may be omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
public data class VerifyAuthCodeRequestOrigin(
    public val createdBy: String? = null,
    public val shop: String? = null,
)
