package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints only "Hidden"; the Games group does not appear in the text.
 */
internal data object `AuthorizedEffect$Games$Hidden` : AuthorizedEffect {
    override fun toString(): String = "Hidden"
}
