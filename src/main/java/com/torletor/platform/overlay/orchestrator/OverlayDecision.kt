/*
 * Either shows one wrapped candidate or, as None, shows nothing.
 */
package com.torletor.platform.overlay.orchestrator

sealed interface OverlayDecision {

    data class Show(val candidate: OverlayCandidate) : OverlayDecision

    data object None : OverlayDecision
}
