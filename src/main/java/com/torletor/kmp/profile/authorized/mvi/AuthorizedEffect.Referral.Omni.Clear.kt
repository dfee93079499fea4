package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints "Clear"; the Referral and Omni prefixes are dropped.
 */
internal data object `AuthorizedEffect$Referral$Omni$Clear` : AuthorizedEffect {
    override fun toString(): String = "Clear"
}
