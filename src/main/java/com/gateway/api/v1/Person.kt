/*
 * Serializable record of one person with a role; siebelId and proCardNumber default to null when
 * missing from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val passportId: String,
    val name: String,
    val phone: String,
    val email: String,
    val role: PersonRole,
    val siebelId: String? = null,
    val proCardNumber: String? = null
)
