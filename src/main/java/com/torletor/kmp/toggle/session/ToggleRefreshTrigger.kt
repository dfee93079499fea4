package com.torletor.kmp.toggle.session

/**
 * Sealed: implementations must live in this module and package.
 */
sealed interface ToggleRefreshTrigger
