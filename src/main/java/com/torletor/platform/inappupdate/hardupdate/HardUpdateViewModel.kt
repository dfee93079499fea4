/*
 * View model that exposes the hard update model's state flow and ties the model and feature to its
 * own lifecycle.
 */
package com.torletor.platform.inappupdate.hardupdate

import androidx.lifecycle.ViewModel
import com.torletor.kmp.inappupdate.InAppUpdateFeature
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateModelImpl
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import kotlinx.coroutines.flow.StateFlow

class HardUpdateViewModel(
    private val feature: InAppUpdateFeature,
    internal val model: HardUpdateModelImpl,
) : ViewModel() {

    val uiState: StateFlow<HardUpdateState> = model.publicStateFlow

    init {
        // Started on construction, so the model runs once per view model instance.
        model.start()
    }

    override fun onCleared() {
        // Closes the feature on clearing, before the superclass cleanup runs.
        feature.close()
        super.onCleared()
    }
}
