/*
 * Wraps an ActionPreviewModel for the screen. It forwards the model's state flow and effect input
 * unchanged and ties the model's coroutine scope to this ViewModel's lifetime.
 */
package com.torletor.platform.actionpreview.actionpreview

import androidx.lifecycle.ViewModel
import com.torletor.platform.actionpreview.actionpreview.mappers.ActionPreviewStateToViewStateMapper
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewModel
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class ActionPreviewViewModel(
    private val interactor: ActionPreviewModel,
    val stateToViewStateMapper: ActionPreviewStateToViewStateMapper
) : ViewModel() {

    /**
     * This is the interactor's own StateFlow instance, so collectors see its updates directly.
     */
    val stateFlow: StateFlow<ActionPreviewState> = interactor.stateFlow

    fun effect(effect: ActionPreviewEffect) = interactor.effect(effect)

    override fun onCleared() {
        // cancel is the coroutines CoroutineScope extension, so clearing the ViewModel cancels
        // every coroutine the interactor is still running.
        interactor.cancel()
        super.onCleared()
    }
}
