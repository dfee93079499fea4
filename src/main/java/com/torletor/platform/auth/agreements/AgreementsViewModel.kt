/*
 * Android ViewModel that exposes the interactor's state flow and the view-state mapper to the UI
 * and ties the interactor's coroutine scope to its own lifetime.
 */
package com.torletor.platform.auth.agreements

import androidx.lifecycle.ViewModel
import com.torletor.platform.auth.agreements.viewstate.AgreementsStateToViewStateMapper
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class AgreementsViewModel(
    val dependencies: Dependencies
) : ViewModel() {

    val stateFlow: StateFlow<AgreementsState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper

    override fun onCleared() {
        // Cancelling the interactor's scope here stops work launched in it from outliving the
        // screen.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: AgreementsInteractor,
        val stateToViewStateMapper: AgreementsStateToViewStateMapper,
        val router: Router
    )
}
