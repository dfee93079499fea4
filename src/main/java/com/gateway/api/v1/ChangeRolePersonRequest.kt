/*
 * Serializable payload carrying one passportId string, encoded and decoded through
 * kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ChangeRolePersonRequest(
    val passportId: String
)
