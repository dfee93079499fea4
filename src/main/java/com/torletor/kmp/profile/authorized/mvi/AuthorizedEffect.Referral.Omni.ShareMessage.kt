package com.torletor.kmp.profile.authorized.mvi

/**
 * The full message text is printed by toString, so it appears in logs.
 */
internal data class `AuthorizedEffect$Referral$Omni$ShareMessage`(val message: String) : AuthorizedEffect {
    override fun toString(): String = "ShareMessage(message=$message)"
}
