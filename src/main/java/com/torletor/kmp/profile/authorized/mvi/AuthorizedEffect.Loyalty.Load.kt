package com.torletor.kmp.profile.authorized.mvi

/**
 * Shares the printed text "Load" with Games, Preferences and User effects.
 */
internal data object `AuthorizedEffect$Loyalty$Load` : AuthorizedEffect {
    override fun toString(): String = "Load"
}
