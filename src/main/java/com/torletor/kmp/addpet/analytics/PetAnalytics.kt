package com.torletor.kmp.addpet.analytics

import com.torletor.kmp.addpet.mvi.AddPetStoreEffect
import com.torletor.kmp.analytics.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

/**
 * Middleware for analytics.
 *
 * It observes Track effects and forwards their events to analytics, emitting no messages.
 *
 * Middleware signature: (Flow<Action>, Flow<State>) -> Flow<Message>
 */
fun petAnalytics(
    analytics: Analytics
): (Flow<Any?>, Flow<Any?>) -> Flow<Any?> = { actions, _ ->
    actions
        .filterIsInstance<AddPetStoreEffect.Track>()
        .transform { effect ->
            analytics.log(effect.event)
            // No messages emitted
        }
}
