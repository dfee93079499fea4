package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Load", the same text as other groups' Load effects.
 */
internal data object `AuthorizedEffect$Games$Load` : AuthorizedEffect {
    override fun toString(): String = "Load"
}
