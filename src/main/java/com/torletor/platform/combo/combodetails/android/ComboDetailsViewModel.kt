package com.torletor.platform.combo.combodetails.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.combo.combodetails.ComboDetailsComponent
import com.torletor.platform.combo.combodetails.android.mapper.ComboDetailsStateToViewStateMapper
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsInteractor
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class ComboDetailsViewModel(
    internal val interactor: ComboDetailsInteractor,
    val stateToViewStateMapper: ComboDetailsStateToViewStateMapper,
) : ViewModel(), ComboDetailsComponent.ViewModel {

    val stateFlow: StateFlow<ComboDetailsState> = interactor.stateFlow

    /**
     * Cancels the interactor's coroutine scope so its work stops with the ViewModel; stateFlow
     * then keeps its last value.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
