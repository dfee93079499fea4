/*
 * Serializable staff record in which the name, phone and layout id are all required strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Staff(
    val name: String,
    val phone: String,
    val velrovioLayoutId: String,
)
