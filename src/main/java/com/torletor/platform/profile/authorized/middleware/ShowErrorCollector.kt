/*
 * Forwards only ShowError effects to the wrapped collector, narrowing their element type, and
 * drops every other effect without emitting anything.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.FlowCollector

class ShowErrorCollector(
    private val collector: FlowCollector<AuthorizedEffect.ShowError>
) : FlowCollector<AuthorizedEffect> {

    override suspend fun emit(value: AuthorizedEffect) {
        if (value is AuthorizedEffect.ShowError) {
            collector.emit(value)
        }
    }
}
