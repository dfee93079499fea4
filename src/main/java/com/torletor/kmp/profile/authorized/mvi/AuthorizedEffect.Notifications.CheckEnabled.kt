package com.torletor.kmp.profile.authorized.mvi

/**
 * Carries no data; the enabled flag exists only on IsEnabled.
 */
internal data object `AuthorizedEffect$Notifications$CheckEnabled` : AuthorizedEffect {
    override fun toString(): String = "CheckEnabled"
}
