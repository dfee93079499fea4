/*
 * Serializable record of one staff member's name, phone number, staff ID and group ID.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StaffInfo(
    val name: String,
    val phone: String,
    val staffId: Long,
    val groupId: Int
)
