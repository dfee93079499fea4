/*
 * Serializable payload carrying its rules as a list of UpdateApplicationDto.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class UpdateApplicationToggleDto(
    val rules: List<UpdateApplicationDto>,
)
