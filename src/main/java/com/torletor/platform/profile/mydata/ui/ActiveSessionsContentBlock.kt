/*
 * Wraps a view state and an intent callback as a composable lambda that renders
 * ActiveSessionsContent, handing the callback over as its onAction parameter.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class ActiveSessionsContentBlock(
    private val state: MyDataViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ActiveSessionsContent(
            state = state,
            onAction = onIntent
        )
    }
}
