/*
 * Forwards only preferences-shown, loyalty loaded or failed, and categories-loaded effects to the
 * wrapped collector and drops all other effects.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class PreferencesEffectFilterCollector<T>(
    private val unsafeFlow: FlowCollector<AuthorizedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an AuthorizedEffect makes this cast throw.
        val effect = value as AuthorizedEffect
        // Both loyalty outcomes pass through, so downstream sees failures as well as successes.
        when (effect) {
            is AuthorizedEffect.Preferences.Shown,
            is AuthorizedEffect.Loyalty.Loaded,
            is AuthorizedEffect.Loyalty.Failed,
            is AuthorizedEffect.Categories.Loaded -> unsafeFlow.emit(effect)
            else -> { /* ignore */ }
        }
    }
}
