/*
 * Serializable request carrying one Boolean flag for whether the user is of legal age.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class JoinBarClubRequest(
    val isUserInLegalAge: Boolean,
)
