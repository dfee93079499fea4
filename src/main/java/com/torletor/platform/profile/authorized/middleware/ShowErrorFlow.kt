/*
 * Filters an upstream effect flow to ShowError effects. Each collect call wraps the given
 * collector in a ShowErrorCollector and collects upstream through it.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowErrorFlow(
    private val flow: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect.ShowError> {

    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.ShowError>) {
        flow.collect(ShowErrorCollector(collector))
    }
}
