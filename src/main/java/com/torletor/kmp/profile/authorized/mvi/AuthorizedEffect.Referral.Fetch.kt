package com.torletor.kmp.profile.authorized.mvi

/**
 * Singleton with no payload; prints just "Fetch".
 */
internal data object `AuthorizedEffect$Referral$Fetch` : AuthorizedEffect {
    override fun toString(): String = "Fetch"
}
