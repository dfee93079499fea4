/*
 * Turns the authorized screen's effect stream into two side-effect branches and returns a flow
 * typed to emit no values. Notification check effects reload the support methods into the shared
 * platform state, and support sheet effects send analytics that read the methods back from that
 * same state. merge runs both branches concurrently, so the analytics branch sees whatever the
 * update branch stored last, with no ordering between them.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Refreshes the support methods on notification checks and reports support sheet impressions.
 */
internal class AuthorizedSupportMiddleware(
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val supportMethodsDataSource: SupportMethodsDataSource,
    private val platformState: MutableStateFlow<AuthorizedPlatformState>
) : (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<Nothing> {

    override fun invoke(
        input: Flow<AuthorizedEffect>,
        @Suppress("UNUSED_PARAMETER")
        state: Flow<AuthorizedState>
    ): Flow<Nothing> {
        // Each filtering flow collects input on its own, so input is collected twice and must
        // allow more than one collector.
        return merge(
            CheckEnabledFlow(input)
                .onEach(SupportStateUpdate(supportMethodsDataSource, platformState))
                .emptyFlatMap(),
            SupportSheetShownFlow(input)
                .onEach(SupportSheetShownAnalytics(supportMethodsAnalytics, platformState))
                .emptyFlatMap()
        )
    }
}
