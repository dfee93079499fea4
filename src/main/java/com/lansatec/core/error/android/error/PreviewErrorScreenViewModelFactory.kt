/*
 * Supplies previews with one shared ErrorScreenViewModel, backed by the no-op interactor and by a
 * mapper that never offers an app update.
 */
package com.lansatec.core.error.android.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansatec.core.error.android.mvi.ErrorScreenState

internal object PreviewErrorScreenViewModelFactory : ViewModelProvider.Factory {

    private val previewStateToViewStateMapper =
        { state: ErrorScreenState -> ErrorScreenViewState(shouldShowAppUpdate = false) }

    private val component = object {

        val viewModel = ErrorScreenViewModel(
            interactor = NoOpErrorScreenInteractor,
            stateToViewStateMapper = previewStateToViewStateMapper
        )
    }

    /**
     * Every call returns that same instance, whatever modelClass asks for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return component.viewModel as T
    }
}
