/*
 * Turns each lifecycle state reported by an observer into AuthorizedIntent.Lifecycle and passes it
 * to the intent callback.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleIntentMapper(
    private val function: Function1<AuthorizedIntent, Unit>
) : Function1<LifecycleState, Unit> {
    override fun invoke(state: LifecycleState) =
        function.invoke(AuthorizedIntent.Lifecycle(state))
}
