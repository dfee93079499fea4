package com.torletor.kmp.profile.authorized.mvi

/**
 * Equality includes fromDeeplink, so the two sources give distinct effects.
 */
internal data class `AuthorizedEffect$Referral$Omni$Load`(val fromDeeplink: Boolean) : AuthorizedEffect {
    override fun toString(): String = "Load(fromDeeplink=$fromDeeplink)"
}
