/*
 * Composable wrapper that renders TitleActiveSession for the given sessions state and wires the
 * stored onClose callback to its onClick.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class TitleActiveSessionContent(
    private val state: MyDataViewState.ActiveSessionsViewState,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TitleActiveSession(
            state = state,
            onClick = onClose
        )
    }
}
