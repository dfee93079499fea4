package com.torletor.platform.profile.authorized.middleware

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class AuthorizedLifecyclePairHandler() {
    // Each (resumed, onboarding) pair is switched to an empty flow.
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The cast only checks the type and throws ClassCastException for a non-Pair value.
        value as Pair<*, *>
        // emptyFlow completes at once, so the collector receives nothing.
        collector.emitAll(emptyFlow())
    }
}
