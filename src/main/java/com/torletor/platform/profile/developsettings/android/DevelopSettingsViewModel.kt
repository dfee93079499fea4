/*
 * Android ViewModel that forwards UI effects to the interactor and exposes the interactor's state
 * flow unmapped. The mapper is only held as a property for the UI to apply.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsInteractor
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class DevelopSettingsViewModel(
    internal val interactor: DevelopSettingsInteractor,
    val stateToViewStateMapper: DevelopSettingsStateToViewStateMapper
) : ViewModel() {

    val uiState: StateFlow<DevelopSettingsState> = interactor.stateFlow

    fun onEffect(effect: DevelopSettingsEffect) {
        interactor.effect(effect)
    }

    /**
     * Sends the websocket-clearing effect first. Only then does it cancel the interactor's
     * coroutine scope, so the effect is issued while the scope is still active.
     */
    override fun onCleared() {
        interactor.effect(DevelopSettingsEffect.WsSandbox.ClearedWebSocketClient)
        interactor.cancel()
        super.onCleared()
    }
}
