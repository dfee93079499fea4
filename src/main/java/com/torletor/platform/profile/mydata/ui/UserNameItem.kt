/*
 * Lazy-list item that renders UserName from the captured view state and forwards the intent
 * callback, and it does not pass the LazyItemScope argument to UserName.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class UserNameItem(
    private val state: MyDataViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        UserName(
            state = state,
            onIntent = onIntent
        )
    }
}
