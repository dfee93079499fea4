/*
 * Immutable values the view renders; the defaults mean no text and not loading.
 */
package com.torletor.platform.cart.start.collect.order

data class StartCollectOrderViewState(
    val message: String? = null,
    val description: String? = null,
    val isLoading: Boolean = false,
    val isDismissRequested: Boolean = false,
)
