/*
 * Wraps a downstream collector and forwards only Categories.Loaded and Categories.Failed effects
 * to it. Every other effect is dropped, so later handlers see just category results.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class AchievementsFlagCollector(
    private val collector: FlowCollector<AuthorizedEffect>
) : FlowCollector<AuthorizedEffect> {

    override suspend fun emit(value: AuthorizedEffect) {
        return when (value) {
            is AuthorizedEffect.Categories.Loaded,
            is AuthorizedEffect.Categories.Failed -> {
                collector.emit(value)
            }

            else -> Unit
        }
    }
}
