/*
 * Composable wrapper that renders Content from the captured view state and passes the intent
 * callback through as onAction.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class ContentBodyContent(
    private val state: MyDataViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Content(
            state = state,
            onAction = onIntent
        )
    }
}
