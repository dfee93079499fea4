/*
 * Maps a boolean signal to Loyalty.Refresh effects, where true emits one Refresh and false emits
 * nothing.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyRefreshCollector(
    private val collector: FlowCollector<AuthorizedEffect.Loyalty.Refresh>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val effect = when (value) {
            true -> AuthorizedEffect.Loyalty.Refresh
            false -> null
        }
        // For example, the values false, true, true produce two Refresh effects.
        effect?.let { collector.emit(it) }
    }
}
