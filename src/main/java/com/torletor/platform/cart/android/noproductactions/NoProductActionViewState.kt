/*
 * Holds one action's id, display text and optional description.
 */
package com.torletor.platform.cart.android.noproductactions

data class NoProductActionViewState(
    val id: Int,
    val text: String,
    val description: String?
)
