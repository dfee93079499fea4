package com.torletor.kmp.profile.authorized.mvi

/**
 * Prints as "IsEnabled(enabled=true)" or "IsEnabled(enabled=false)".
 */
internal data class `AuthorizedEffect$Notifications$IsEnabled`(val enabled: Boolean) : AuthorizedEffect {
    override fun toString(): String = "IsEnabled(enabled=$enabled)"
}
