package com.torletor.kmp.profile.authorized.mvi

/**
 * Equality and printed form rely on the loyalty value's own equals and toString.
 */
internal data class `AuthorizedEffect$Loyalty$Loaded`(val loyalty: AuthorizedLoyalty) : AuthorizedEffect {
    override fun toString(): String = "Loaded(loyalty=$loyalty)"
}
