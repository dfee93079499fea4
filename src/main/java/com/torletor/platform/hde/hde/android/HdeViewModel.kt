/*
 * Holds the interactor and state mapper that HdeViewModelFactory builds, and exposes the
 * interactor's state flow unchanged.
 */
package com.torletor.platform.hde.hde.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.hde.hde.mvi.HdeInteractorImpl
import com.torletor.platform.hde.hde.mvi.HdeState
import com.torletor.platform.hde.hde.mvi.HdeStateToViewStateMapper
import kotlinx.coroutines.flow.StateFlow

class HdeViewModel(
    internal val interactor: HdeInteractorImpl,
    internal val stateToViewStateMapper: HdeStateToViewStateMapper,
) : ViewModel() {

    /**
     * Captured once at construction, so this is the interactor's own StateFlow, and no view-state
     * mapping is applied here.
     */
    val stateFlow: StateFlow<HdeState> = interactor.stateFlow

}
