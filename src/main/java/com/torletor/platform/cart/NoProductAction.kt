/*
 * An action offered for a missing product, with optional description.
 */
package com.torletor.platform.cart

data class NoProductAction(
    val id: Int,
    val text: String,
    val description: String?
)
