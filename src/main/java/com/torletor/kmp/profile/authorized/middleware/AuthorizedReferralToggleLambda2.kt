/*
 * Routes each Fetch effect to one referral program. It reads a toggle and emits a single effect,
 * either Omni.Resolve or Old.Load, which the matching middleware then handles. The state flow is
 * not read.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.ProfileToggles
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Referral.Old
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Referral.Omni
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class AuthorizedReferralToggleLambda2(
    private val toggle: Toggle,
) : (Flow<Any>, Flow<AuthorizedState>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, states: Flow<AuthorizedState>): Flow<Any> =
        actions.filterIsInstance<AuthorizedEffect.Referral.Fetch>().transformLatest {
            // The toggle picks between the omni and the old referral program
            emitAll(if (toggle[ProfileToggles.omniReferralProgramType] == true) {
                // The toggle is read on every Fetch rather than once at construction, so a changed
                // value applies from the next Fetch.
                flowOf(Omni.Resolve)
            } else flowOf(Old.Load))
        }
}
