/*
 * Serializable body of an add-pet request: type and name are required, while every other field may
 * be left out and becomes null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AddPetRequest(
    val type: String,
    val name: String,
    val birthDate: String? = null,
    val gender: Gender? = null,
    val breed: String? = null,
    val additionalProperties: List<String>? = null,
    val avatar: String? = null,
) {
    /**
     * Serialized by constant name, which here matches each constant's value string.
     */
    @Serializable
    enum class Gender(val value: String) {
        MALE("MALE"),
        FEMALE("FEMALE")
    }
}
