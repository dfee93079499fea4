/*
 * Acts as a function value from two action flows to one effect flow, binding the injected client
 * and config into the three session handlers.
 */
package com.torletor.kmp.profile.sessions.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Merges the refresh and logout handlers for the incoming actions.
 */
class ActiveSessionsFlowsLambda(
    private val client: UserClient,
    private val config: ActiveSessionsConfig
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {

    /**
     * The handlers all filter the same actions flow for their own action type, so merge
     * interleaves their effects in emission order.
     */
    override fun invoke(actions: Flow<Any?>, other: Flow<Any?>): Flow<Any?> =
        merge(
            refresh(actions, client, config),
            logoutOne(actions, client),
            logoutAll(actions, client),
        )
}
