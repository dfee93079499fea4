/*
 * Turns navigation effects from the max age verify error screen into router calls. Only Navigate
 * effects pass the filter: Back maps to the profile back command, and OpenMax opens a browser with
 * the deep link read from the toggles repository. The returned flow never emits anything.
 */
package com.torletor.platform.profile.maxAgeVerifyError.mvi

import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class NavigateMiddleware(
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : (Flow<MaxAgeVerifyErrorEffect>, Flow<MaxAgeVerifyErrorState>) -> Flow<MaxAgeVerifyErrorEffect> {

    override fun invoke(
        effects: Flow<MaxAgeVerifyErrorEffect>,
        state: Flow<MaxAgeVerifyErrorState>
    ): Flow<MaxAgeVerifyErrorEffect> {
        // transformLatest cancels a block still running for an earlier effect when a newer one
        // arrives, so only the latest navigation request finishes.
        return effects.filterIsInstance<MaxAgeVerifyErrorEffect.Navigate>().transformLatest { action ->
            when (action) {
                MaxAgeVerifyErrorEffect.Navigate.Back -> router.navigate(ProfileCommand.Back,)
                MaxAgeVerifyErrorEffect.Navigate.OpenMax -> router.navigate(
                    ProfileCommand.OpenBrowser(
                        togglesRepository.maxDeeplink()
                    )
                )
            }
            // Navigation produces no events.
            emitAll(emptyFlow())
        }
    }
}
