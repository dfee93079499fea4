/*
 * Turns screen lifecycle effects into side effects: it keeps the shared platform state's resumed
 * flag in step with the lifecycle and emits follow-up effects downstream. Creation asks for games
 * to load. Resuming marks the state resumed and sends UnAuth navigation when the user is no longer
 * authorized. Pausing clears resumed and turns off tab bar fading, and destruction clears resumed.
 * Every other effect is dropped, not forwarded.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class AuthorizedLifecycleEffectCollector constructor(
    private val downstream: FlowCollector<AuthorizedEffect>,
    private val platformState: MutableStateFlow<AuthorizedPlatformState>,
    private val authStatusDataSource: AuthStatusDataSource,
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository
) : FlowCollector<AuthorizedEffect> {
    override suspend fun emit(value: AuthorizedEffect) {
        when (value) {
            AuthorizedEffect.LifecycleCreated -> {
                downstream.emit(value = AuthorizedEffect.Games.Load)
            }

            AuthorizedEffect.LifecycleResumed -> {
                // The flag is set before the auth check, so observers of platformState see resumed
                // = true even when UnAuth navigation follows.
                platformState.update { state ->
                    state.copy(
                        resumed = true
                    )
                }
                if (!authStatusDataSource.isAuthorized()) {
                    downstream.emit(value = AuthorizedEffect.Navigation.UnAuth)
                }
            }

            AuthorizedEffect.LifecyclePaused -> {
                platformState.update { state ->
                    state.copy(
                        resumed = false
                    )
                }
                // Fading is switched off on each pause, whatever its earlier value.
                with(receiver = tabBarFadeManagementRepository) {
                    setFade(fade = false)
                }
            }

            AuthorizedEffect.LifecycleDestroyed -> {
                platformState.update { state ->
                    state.copy(
                        resumed = false
                    )
                }
            }

            else -> Unit
        }
    }
}
