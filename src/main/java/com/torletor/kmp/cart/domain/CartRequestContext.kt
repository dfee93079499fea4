/*
 * Wraps a single trace id string as an immutable value.
 */
package com.torletor.kmp.cart.domain

data class CartRequestContext(
    val traceId: String,
)
