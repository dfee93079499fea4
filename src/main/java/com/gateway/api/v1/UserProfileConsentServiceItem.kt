package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Push service consent record
 *
 * @param push Agreement to receive push
 */
@Serializable
public data class UserProfileConsentServiceItem(
    val push: Boolean? = null,
)
