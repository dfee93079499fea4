package com.torletor.kmp.profile.authorized.mvi

/**
 * No payload; prints just "Resolve".
 */
internal data object `AuthorizedEffect$Referral$Omni$Resolve` : AuthorizedEffect {
    override fun toString(): String = "Resolve"
}
