/*
 * Carries a whole ExternalOverlaysState as a single HomeEffect case.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.main.home.mvi.states.ExternalOverlaysState

sealed interface ExternalOverlayEffect : HomeEffect {
    data class Changed(val state: ExternalOverlaysState) : ExternalOverlayEffect
}
