/*
 * Serializable customer wrapping one required address, which has no default.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Customer(val address: Address)
