package com.torletor.kmp.profile.authorized.mvi

/**
 * Separate type from Load, though both carry no payload.
 */
internal data object `AuthorizedEffect$Loyalty$Refresh` : AuthorizedEffect {
    override fun toString(): String = "Refresh"
}
