package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Load", the same as the Games, Loyalty and Preferences Load effects.
 */
internal data object `AuthorizedEffect$User$Load` : AuthorizedEffect {
    override fun toString(): String = "Load"
}
