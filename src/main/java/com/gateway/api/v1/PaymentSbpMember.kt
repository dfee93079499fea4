/*
 * Serializable record of three required strings (name, logo and url), none with a default value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSbpMember(
    val name: String,
    val logo: String,
    val url: String,
)
