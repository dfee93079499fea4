package com.torletor.kmp.profile.authorized.mvi

/**
 * Carries no failure detail, unlike the Categories failure effect.
 */
internal data object `AuthorizedEffect$Loyalty$Failed` : AuthorizedEffect {
    override fun toString(): String = "Failed"
}
