/*
 * Loads the omni referral program for each Load effect. A flow first emits Clear, then calls the
 * client, and then emits either Unavailable or Loaded. A new Load cancels a fetch that is still in
 * flight, along with anything it had not yet emitted.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Referral.Omni
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class AuthorizedReferralOmniLambda1(
    private val client: UserClient,
) : (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, states: Flow<AuthorizedState>): Flow<Any> =
        actions.filterIsInstance<AuthorizedEffect.Referral.Omni.Load>().transformLatest { effect ->
            emitAll(flow {
                // Clear goes out before the request, so it is emitted even when the fetch returns
                // no data.
                emit(Omni.Clear)
                // If data is null, nothing follows Clear.
                client.getOmniReferral().data?.let { result ->
                    if (effect.fromDeeplink && (!result.isAvailable || result.program == null)) {
                        emit(Omni.Unavailable)
                    } else emit(Omni.Loaded(result, effect.fromDeeplink))
                }
            })
        }
}
