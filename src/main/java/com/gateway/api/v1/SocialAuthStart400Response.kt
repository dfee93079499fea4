/*
 * Wraps a list of error entries, serialized under the key errors.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a default, decoding fails unless errors is present.
 */
@Serializable
data class SocialAuthStart400Response (

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<SocialAuthStart400ResponseErrorsInner>

)
