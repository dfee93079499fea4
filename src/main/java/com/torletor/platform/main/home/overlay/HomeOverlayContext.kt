/*
 * Pairs the home screen state with the overlay session view that overlay specs evaluate.
 */
package com.torletor.platform.main.home.overlay

import com.torletor.platform.main.home.mvi.states.HomeState

internal data class HomeOverlayContext(
    val state: HomeState,
    val session: OverlaySessionView,
)
