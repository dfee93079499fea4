package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Share", the same text as the Old group's Share object.
 */
internal data object `AuthorizedEffect$Referral$Omni$Share` : AuthorizedEffect {
    override fun toString(): String = "Share"
}
