/*
 * On each RESUMED lifecycle effect, settles any pending subscription-entry open. The open is
 * resumed for authorized users and discarded for guests. The state flow is unused. The returned
 * flow is typed Nothing, so it never emits a value and exists only for the side effects run while
 * it is collected.
 */
package com.torletor.platform.startpage.di.startpage

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

public class DiscardSubscriptionEntryPendingMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val subscriptionEntryOpener: SubscriptionEntryOpener,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<Nothing> {

    override fun invoke(effects: Flow<StartPageEffect>, states: Flow<StartPageState>): Flow<Nothing> =
        effects
            .filterIsInstance<StartPageEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .onEach {
                // Authorization is checked again on every resume, so a sign-in between two resumes
                // switches which branch runs.
                if (authStatusDataSource.isAuthorized()) {
                    subscriptionEntryOpener.resumePendingOpenAfterAuthIfNeeded()
                } else {
                    subscriptionEntryOpener.discardPendingOpenIfGuest()
                }
            }
            .emptyFlatMap()
}
