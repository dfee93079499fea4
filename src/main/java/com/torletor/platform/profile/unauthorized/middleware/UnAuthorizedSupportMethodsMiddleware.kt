/*
 * Builds a middleware that reacts to two kinds of action with side effects only. A notifications
 * check reloads the support methods into the shared bottom sheet state, and an opened support
 * sheet sends analytics. The shared state links the two: the first branch writes it and the second
 * reads it, so analytics lists whatever the last reload stored.
 */
package com.torletor.platform.profile.unauthorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.platform.profile.unauthorized.viewstate.UnAuthorizedViewState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The second flow passed to the returned function is ignored.
 */
fun unAuthorizedSupportMethodsMiddleware(
    supportMethodsAnalytics: SupportMethodsAnalytics,
    supportMethodsDataSource: SupportMethodsDataSource,
    platformState: MutableStateFlow<UnAuthorizedViewState.BottomSheetState>,
): (Flow<UnAuthorizedEffect>, Flow<*>) -> Flow<UnAuthorizedEffect> = { actions, _ ->
    merge(
        // Refreshes the support methods shown in the bottom sheet.
        actions.filterIsInstance<UnAuthorizedEffect.Notifications.CheckEnabled>().onEach {
            val supportViewState = supportMethodsDataSource.profileSupportMethodsState()

            // update applies copy to the latest value, so every other bottom sheet field is kept.
            platformState.update {
                (it as UnAuthorizedViewState.BottomSheetState).copy(supportViewState = supportViewState)
            }
        }.emptyFlatMap(),
        // Reports the opened support sheet and the methods it lists.
        actions.filterIsInstance<UnAuthorizedEffect.SupportSheetShown>().onEach {
            supportMethodsAnalytics.supportPressed("profile", false)
            // Reads the current value without reloading, so this may predate any refresh.
            val methods = (platformState.value as UnAuthorizedViewState.BottomSheetState).supportViewState.methods
            // Sends each method's class name; a class without a simple name contributes an empty
            // string.
            supportMethodsAnalytics.supportShown(methods.map { it::class.simpleName.orEmpty() })
        }.emptyFlatMap(),
    )
}
