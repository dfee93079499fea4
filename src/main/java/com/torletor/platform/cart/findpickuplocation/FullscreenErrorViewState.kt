/*
 * Holds a full-screen error's title and subtitle, plus a loading flag.
 */
package com.torletor.platform.cart.findpickuplocation

internal data class FullscreenErrorViewState(
    val isLoading: Boolean,
    val title: String,
    val subtitle: String,
)
