package com.torletor.kmp.profile.authorized.mvi

/**
 * Null months stays distinct from an empty list, both in equality and output.
 */
internal data class `AuthorizedEffect$Categories$Loaded`(val months: List<AuthorizedLoyaltyMonth>?) : AuthorizedEffect {
    override fun toString(): String = "Loaded(months=$months)"
}
