/*
 * Passes only ClosePreferences onboarding effects on to the wrapped collector and drops every
 * other value.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class CloseOnboardingFilterCollector<T>(
    private val unsafeFlow: FlowCollector<AuthorizedEffect>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every incoming value must be an AuthorizedEffect, because any other value makes this
        // cast throw.
        val effect = value as AuthorizedEffect
        when (effect) {
            is AuthorizedEffect.Onboarding.ClosePreferences -> unsafeFlow.emit(effect)
            else -> Unit
        }
    }
}
