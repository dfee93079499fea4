/*
 * Android view model that passes UI intents to the soft-update MVI model. It exposes the model's
 * public state flow, starts the model and asks for a recheck when created, turns each intent into
 * the matching effect, and closes the feature when cleared.
 */
package com.torletor.platform.inappupdate.soft

import androidx.lifecycle.ViewModel
import com.torletor.kmp.inappupdate.InAppUpdateFeature
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModel
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.platform.inappupdate.soft.intent.SoftUpdateIntent
import kotlinx.coroutines.flow.StateFlow

class SoftUpdateViewModel(
    private val feature: InAppUpdateFeature,
    internal val model: SoftUpdateModel,
) : ViewModel() {

    val uiState: StateFlow<SoftUpdateState> = model.publicStateFlow

    /**
     * The model is started before the first effect is sent, so a check runs as soon as the view
     * model exists.
     */
    init {
        model.start()
        model.effect(SoftUpdateEffect.Recheck)
    }

    fun onIntent(intent: SoftUpdateIntent) {
        model.effect(
            when (intent) {
                SoftUpdateIntent.Recheck -> SoftUpdateEffect.Recheck
                SoftUpdateIntent.Shown -> SoftUpdateEffect.Shown
                SoftUpdateIntent.StartDownload -> SoftUpdateEffect.StartDownload
                SoftUpdateIntent.InstallApk -> SoftUpdateEffect.InstallApk
            },
        )
    }

    /**
     * Closes the feature when the view model is destroyed, before the base class cleanup runs.
     */
    override fun onCleared() {
        feature.close()
        super.onCleared()
    }
}
