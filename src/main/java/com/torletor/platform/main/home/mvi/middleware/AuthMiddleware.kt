/*
 * Combines screen lifecycle events with the authorization flag flow and, while the screen is
 * resumed, emits user effects and possibly a content reload. Whenever either source produces a new
 * value, the block runs again with the latest of both, reads the current home state once, then
 * emits in order: an optional test check, the fetched status, and a reload trigger if the status
 * differs from the one held in state. Nothing is emitted until both sources have produced a value.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.main.home.CheckTestTkDataSource
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class AuthMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val tkDataSource: CheckTestTkDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val addressesService: AddressesService
) : Middleware<HomeEffect, HomeState> {

    override operator fun invoke(changesFlow: Flow<HomeEffect>, stateFlow: Flow<HomeState>): Flow<HomeEffect> = changesFlow
        .filterIsInstance<HomeEffect.OnLifecycleChanged>()
        .combineTransform(authStatusDataSource.isAuthorizedFlow) { lifecycle, isAuthorized ->
            val resumed = lifecycle.lifecycleState.isResumed

            // The current state is read before the lifecycle check
            val currentState = stateFlow.first()
            val wasAuthorized = currentState.userState.isAuthorized
            // Updates that arrive while the screen is not resumed emit nothing, so a change made
            // while paused is emitted on the next resume and compared with the state held at that
            // time.
            if (resumed.not()) return@combineTransform

            val noPickUpPoint = addressesService.cachedUserPickupAddresses.isEmpty()
            // The test check needs cached pickup addresses and a brand without the two-tab setup.
            if (noPickUpPoint.not() && brandConfigProvider.home().isTwoTabsForMission.not()) {
                if (isAuthorized && tkDataSource.firstCheckingTk()) {
                    emit(UserEffect.CheckTestTkInUser)
                }
            }
            emit(UserEffect.AuthStatusFetched(isAuthorized))

            // The flag held in state is nullable, so going from null to false also counts as a
            // change.
            if (wasAuthorized != isAuthorized) {
                // The reload is skipped only on logout, from true to false, when the brand
                // supports a start page.
                val onMissionPage = wasAuthorized == true && brandConfigProvider.startPage().supportsStartPage

                if (onMissionPage.not()) {
                    emit(ContentReloadTriggerEffect.AuthorizationStatusChanged)
                }
            }
        }

}
