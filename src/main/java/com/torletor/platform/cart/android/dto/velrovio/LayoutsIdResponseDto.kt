/*
 * Decodes optional courier and picker contacts, and either stays null when it is absent from the
 * payload.
 */
package com.torletor.platform.cart.android.dto.velrovio

import kotlinx.serialization.Serializable

@Serializable
data class LayoutsIdResponseDto(
    val courier: Person? = null,
    val picker: Person? = null
) {
    /**
     * Person has no default values, so decoding fails if any of its fields is missing.
     */
    @Serializable
    data class Person(
        val phone: String,
        val name: String,
        val velrovioLayoutId: String
    )
}
