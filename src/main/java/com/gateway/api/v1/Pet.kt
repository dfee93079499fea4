/*
 * Serializable pet record whose type comes from a fixed enum.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Pet(
    val id: String,
    val name: String,
    val type: Type,
    val avatar: String? = null,
) {
    @Serializable
    enum class Type(val value: String) {
        CAT("CAT"),
        DOG("DOG"),
        BIRD("BIRD"),
        FISH("FISH"),
        RODENT("RODENT"),
        OTHER("OTHER"),
    }
}
