/*
 * MarkShown carries one id string; ResetForUserContext carries a Set, so duplicate ids collapse.
 */
package com.torletor.platform.main.home.mvi.effects

sealed interface HomeOverlaySessionEffect : HomeEffect {
    data class MarkShown(
        val id: String,
    ) : HomeOverlaySessionEffect

    data class ResetForUserContext(
        val userContextScopedIds: Set<String>,
    ) : HomeOverlaySessionEffect
}
