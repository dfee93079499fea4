/*
 * Builds the referral middlewares. Each one is a function that takes the action flow and the state
 * flow and returns a flow of follow-up effects. Three of them hand the work to the internal lambda
 * classes. The share middleware is written inline.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Referral.Omni
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

fun authorizedReferralMiddleware(toggles: Toggle): (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> =
    AuthorizedReferralToggleLambda2(toggles)

fun authorizedOmniReferralMiddleware(client: UserClient): (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> =
    AuthorizedReferralOmniLambda1(client)

fun authorizedOmniReferralShareMiddleware(): (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> =
    { actions: Flow<Any>, states: Flow<AuthorizedState> ->
        actions.filterIsInstance<AuthorizedEffect.Referral.Omni.Share>().transformLatest {
            // On each Share, the middleware reads the current state once. If omniReferral holds a
            // program, it emits one ShareMessage made of shareText and url joined by a space:
            // shareText "Join" with url "u" gives "Join u". If there is no program, it emits
            // nothing. A newer Share cancels one that is still running.
            emitAll(states.first().omniReferral?.program?.let { program ->
                flowOf(Omni.ShareMessage("${program.shareText} ${program.url}"))
            } ?: emptyFlow())
        }
    }

fun authorizedOldReferralMiddleware(): (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> =
    AuthorizedReferralOldLambda0()
