/*
 * Serializable optional picker and courier staff; a missing key decodes to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StaffResponse(
    val picker: Staff? = null,
    val courier: Staff? = null
)
