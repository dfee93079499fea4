/*
 * Click handler that sends OpenSessions only when the sessions state given at construction has a
 * current session, so with a null currentSession a click does nothing.
 */
package com.torletor.platform.profile.mydata.ui

import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class OpenSessionsAction(
    private val state: MyDataViewState.ActiveSessionsViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (state.currentSession != null) onIntent(MyDataIntent.OpenSessions)
    }
}
