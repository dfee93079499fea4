/*
 * Composable wrapper that renders UserBirthdayDialog, passing the view state and intent callback
 * captured at construction in that order.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.platform.profile.mydata.intent.MyDataIntent

internal class UserBirthdayDialogContent(
    private val state: MyDataViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        UserBirthdayDialog(state, onIntent)
    }
}
