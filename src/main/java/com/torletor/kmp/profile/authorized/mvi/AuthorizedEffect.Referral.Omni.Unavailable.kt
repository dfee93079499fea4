package com.torletor.kmp.profile.authorized.mvi

/**
 * Singleton; prints "Unavailable" without any group prefix.
 */
internal data object `AuthorizedEffect$Referral$Omni$Unavailable` : AuthorizedEffect {
    override fun toString(): String = "Unavailable"
}
