/*
 * Turns old referral effects into follow-up effects. Each Old effect reads the first value of the
 * state flow and maps to at most one new effect. transformLatest cancels the handling of an
 * earlier effect when a newer one arrives.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Referral.Old
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class AuthorizedReferralOldLambda0 : (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, states: Flow<AuthorizedState>): Flow<Any> {
        return actions.filterIsInstance<AuthorizedEffect.Referral.Old>().transformLatest { effect ->
            val state = states.first()
            val referralPromocode = state.referralPromocode
            emitAll(
                when (effect) {
                    // Copied is emitted even when referralPromocode or its promocode is null, and
                    // then it carries null.
                    Old.Copy -> flowOf(Old.Copied(referralPromocode?.promocode))
                    // Share emits nothing if the promocode or its forwardMessage is missing.
                    Old.Share -> referralPromocode?.forwardMessage?.let {
                        flowOf(Old.ShareMessage(it))
                    } ?: emptyFlow()

                    Old.About -> flowOf(AuthorizedEffect.Navigation.OpenFaq())
                    // Load and the result effects yield nothing. If this middleware's own outputs
                    // are fed back into actions, they do not set it off again.
                    Old.Load, is Old.Loaded, is Old.Copied, is Old.ShareMessage -> emptyFlow()
                }
            )
        }
    }
}
