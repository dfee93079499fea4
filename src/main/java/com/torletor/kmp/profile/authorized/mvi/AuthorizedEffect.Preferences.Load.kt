package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Load" like several other groups; match on type, not text.
 */
internal data object `AuthorizedEffect$Preferences$Load` : AuthorizedEffect {
    override fun toString(): String = "Load"
}
