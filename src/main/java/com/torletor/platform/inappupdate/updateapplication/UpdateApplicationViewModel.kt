/*
 * Exposes the model's public state as mapped view state and ties the model's lifetime to this view
 * model: the model starts when the view model is constructed, and the feature is closed when it is
 * cleared.
 */
package com.torletor.platform.inappupdate.updateapplication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.inappupdate.InAppUpdateFeature
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationModelImpl
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationStateToViewStateMapper
import com.torletor.platform.inappupdate.updateapplication.viewstate.UpdateApplicationViewState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UpdateApplicationViewModel(
    private val feature: InAppUpdateFeature,
    internal val model: UpdateApplicationModelImpl,
    mapper: UpdateApplicationStateToViewStateMapper,
) : ViewModel() {
    /**
     * The initial value maps the model's current state right away, so collectors get a valid view
     * state before the lazily started upstream emits for the first time.
     */
    val uiState: StateFlow<UpdateApplicationViewState> = model.publicStateFlow
        .map { mapper(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(model.publicStateFlow.value),
        )

    init {
        // Runs after uiState is set up, because initializers run in declaration order, and happens
        // once per view model instance.
        model.start()
    }

    override fun onCleared() {
        feature.close()
        super.onCleared()
    }
}
