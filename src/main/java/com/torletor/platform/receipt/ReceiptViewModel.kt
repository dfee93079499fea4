/*
 * Builds the receipt screen model from the feature, config and effect handlers, and exposes its
 * state as a view-state StateFlow. It forwards UI intents to the model as effects and tears the
 * model and feature down when the ViewModel is cleared. The model must exist before uiState is
 * built, and uiState must be built before the model is started, because Kotlin runs property
 * initializers and init blocks in the order they are declared.
 */
package com.torletor.platform.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.receipt.ReceiptFeature
import com.torletor.kmp.receipt.mvi.ReceiptConfig
import com.torletor.kmp.receipt.StoreFeature
import com.torletor.kmp.receipt.mvi.ReceiptEffect
import com.torletor.kmp.receipt.mvi.ReceiptModel
import com.torletor.kmp.receipt.mvi.ReceiptState
import com.torletor.platform.receipt.intent.ReceiptIntent
import com.torletor.platform.receipt.viewstate.ReceiptStateToViewStateMapper
import com.torletor.platform.receipt.viewstate.ReceiptViewState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ReceiptViewModel(
    private val feature: ReceiptFeature,
    config: ReceiptConfig,
    effectHandlers: Set<@JvmSuppressWildcards StoreFeature>,
    mapper: ReceiptStateToViewStateMapper
) : ViewModel() {

    /**
     * Created once per ViewModel. The same instance feeds uiState, receives every effect from
     * accept and is cancelled in onCleared.
     */
    private val model: ScreenModel<ReceiptState, ReceiptEffect, ReceiptState> =
        feature.create(config, effectHandlers)

    // Maps the model's state to the view state; the initial value is the mapped current state.
    val uiState: StateFlow<ReceiptViewState> =
        ((model as ReceiptModel).publicStateFlow)
            .let { stateFlow ->
                stateFlow
                    .map { mapper(it) }
                    .stateIn(viewModelScope, SharingStarted.Lazily, mapper(stateFlow.value))
            }

    /**
     * Starts the model only after uiState has been set up. The cast requires feature.create to
     * return a ReceiptModel; otherwise construction fails with a ClassCastException.
     */
    init {
        (model as ReceiptModel).start()
    }

    /**
     * Each intent becomes exactly one effect. Because the when is used as an expression with no
     * else branch, a new intent subtype will not compile until it is given a branch here.
     */
    fun accept(intent: ReceiptIntent) {
        model.effect(
            when (intent) {
                // Lifecycle
                ReceiptIntent.Load -> ReceiptEffect.Load
                ReceiptIntent.Loaded -> ReceiptEffect.Loaded
                is ReceiptIntent.LoadedError -> ReceiptEffect.LoadedError(intent.code)
                // Download intents pass their payload through unchanged: image bytes with width
                // and height for a native save, or url, user agent, content disposition and MIME
                // type for a URL download.
                ReceiptIntent.Download.RequestCapture -> ReceiptEffect.Download.RequestCapture

                is ReceiptIntent.Download.StartNativeSave ->
                    ReceiptEffect.Download.StartNativeSave(
                        imageBytes = intent.imageBytes,
                        width = intent.width,
                        height = intent.height
                    )

                is ReceiptIntent.Download.StartFromUrl ->
                    ReceiptEffect.Download.StartFromUrl(
                        url = intent.url,
                        userAgent = intent.userAgent,
                        contentDisposition = intent.contentDisposition,
                        mimeType = intent.mimeType,
                    )

                // Permission intents become show or hide effects for the permission dialogs.
                ReceiptIntent.Permission.ShowSettings ->
                    ReceiptEffect.Permission.ShowSettingsDialog
                ReceiptIntent.Permission.ShowRationale ->
                    ReceiptEffect.Permission.ShowRationaleDialog
                ReceiptIntent.Permission.Hide ->
                    ReceiptEffect.Permission.HideDialog

                ReceiptIntent.Navigation.Back -> ReceiptEffect.Navigation.Back
                ReceiptIntent.Navigation.OpenAppSettings ->
                    ReceiptEffect.Navigation.OpenAppSettings
            }
        )
    }

    override fun onCleared() {
        // Cancels the Job in the model's coroutine context, if there is one, so the model's
        // coroutines stop before the feature is closed. If the context holds no Job, nothing is
        // cancelled here.
        model.coroutineContext[Job]?.cancel()
        feature.close()
        super.onCleared()
    }
}
