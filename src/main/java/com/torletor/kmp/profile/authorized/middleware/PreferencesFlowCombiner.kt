package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

// Loads the user's preferences for every Preferences.Load effect; the second flow is not used.
internal class PreferencesFlowCombiner(
    private val toggles: Toggle,
    private val supportsPreferences: Boolean,
    private val client: UserClient,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {
    /**
     * A new Load cancels the handler still running for the previous one, since transformLatest
     * restarts it for each value.
     */
    override fun invoke(
        actions: Flow<Any?>,
        state: Flow<Any?>,
    ): Flow<Any?> = ToggledLoadFlow(actions.let(::LoadActionFlow), toggles, supportsPreferences)
        .transformLatest(PreferencesLoadHandler(client))
}
