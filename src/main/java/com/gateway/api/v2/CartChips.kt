/*
 * Serializable wrapper for an optional applied count, which decodes to null when absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable data class CartChips(val applied: Int? = null)
