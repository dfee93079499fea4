/*
 * Toggle settings: a startup timeout in milliseconds (default five seconds) and an overrides mode.
 */
package com.torletor.kmp.toggle.api.platform

data class ToggleConfiguration(
    val startupTimeoutMillis: Long = 5_000L,
    val overrides: ToggleOverridesMode = ToggleOverridesMode.NONE,
)
