/*
 * Each notification check effect reloads the support methods state from the data source and stores
 * it in the shared platform state, leaving the other fields as they were.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.support.data.SupportMethodsDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class SupportStateUpdate(
    private val supportMethodsDataSource: SupportMethodsDataSource,
    private val platformState: MutableStateFlow<AuthorizedPlatformState>
) : suspend (AuthorizedEffect.Notifications.CheckEnabled) -> Unit {

    override suspend fun invoke(
        @Suppress("UNUSED_PARAMETER")
        effect: AuthorizedEffect.Notifications.CheckEnabled
    ) {
        // update reruns this lambda if another writer changes the state first, so the data source
        // can be called more than once per effect.
        platformState.update {
            it.copy(
                supportViewState = supportMethodsDataSource.profileSupportMethodsState()
            )
        }
    }
}
