package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Reset" alone; the group must be told apart by type.
 */
internal data object `AuthorizedEffect$Games$Reset` : AuthorizedEffect {
    override fun toString(): String = "Reset"
}
