package com.torletor.kmp.profile.authorized.mvi

/**
 * Payload-free and prints "Shown", unlike the Games Shown that lists games.
 */
internal data object `AuthorizedEffect$Preferences$Shown` : AuthorizedEffect {
    override fun toString(): String = "Shown"
}
