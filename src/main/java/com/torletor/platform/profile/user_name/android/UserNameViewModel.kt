/*
 * Keeps the interactor and the state mapper across configuration changes and exposes the
 * interactor's state; clearing the view model cancels the interactor's coroutines, which ends the
 * store's work.
 */
package com.torletor.platform.profile.user_name.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.user_name.UserNameState
import com.torletor.platform.profile.user_name.mvi.UserNameInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class UserNameViewModel(
    internal val interactor: UserNameInteractor,
    internal val stateToViewStateMapper: UserNameStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<UserNameState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
