package com.torletor.kmp.profile.authorized.mvi

/**
 * Single instance, so identity and equality agree; prints just "Loading".
 */
internal data object `AuthorizedEffect$Games$Loading` : AuthorizedEffect {
    override fun toString(): String = "Loading"
}
