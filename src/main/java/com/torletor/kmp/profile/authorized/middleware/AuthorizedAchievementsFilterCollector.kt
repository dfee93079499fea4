/*
 * Forwards only category load effects to the downstream collector and drops every other authorized
 * effect, narrowing the stream's type.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class AuthorizedAchievementsFilterCollector(
    private val downstream: FlowCollector<AuthorizedEffect.Categories.Load>,
) : FlowCollector<AuthorizedEffect> {
    override suspend fun emit(value: AuthorizedEffect) {
        if (value is AuthorizedEffect.Categories.Load) {
            downstream.emit(value)
        }
    }
}
