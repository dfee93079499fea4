/*
 * Kotlinx-serializable model whose three fields are all nullable and default to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Shop(val key: String? = null, val itemsCount: Int? = null, val totalPrice: Float? = null)
