/*
 * Serializable payload carrying a single boolean that records whether adult age was confirmed.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileAgeValidate(
    val adultAgeConfirmed: Boolean
)
