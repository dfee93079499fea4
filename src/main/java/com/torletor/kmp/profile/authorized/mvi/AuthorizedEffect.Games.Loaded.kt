package com.torletor.kmp.profile.authorized.mvi

/**
 * Singleton with no payload; toString drops the group, leaving "Loaded".
 */
internal data object `AuthorizedEffect$Games$Loaded` : AuthorizedEffect {
    override fun toString(): String = "Loaded"
}
