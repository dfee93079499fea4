/*
 * Connects the paper receipt screen to a model supplied by the profile session. Construction
 * acquires that session and builds the model with one receipt middleware, which reports back
 * through onFinished and onClose. UI intents become model effects in accept, and the model's
 * public state is mapped to a view state flow. When the view model is cleared, onCleared stops the
 * model and releases the session.
 */
package com.torletor.platform.profile.settings.paperreceipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.paperreceipt.intent.PaperReceiptIntent
import com.torletor.platform.profile.settings.paperreceipt.middleware.handlePaperReceipt
import com.torletor.platform.profile.settings.paperreceipt.viewstate.PaperReceiptViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaperReceiptViewModel(
    val profileSession: ProfileFeatureSession,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    logger: LentaLogger
) : ViewModel() {

    /**
     * Defaults to a no-op, so any result that arrives before the host sets a handler is dropped.
     */
    var onFinished: (PaperReceiptScreenResult) -> Unit = {}

    var onClose: () -> Unit = {}

    /**
     * Acquires the profile session, which onCleared releases. The middleware gets wrapper lambdas
     * that read onFinished and onClose only when invoked, so handlers assigned after construction
     * are the ones called.
     */
    val model: ScreenModel<PaperReceiptState, PaperReceiptEffect, PaperReceiptState> =
        profileSession.acquire().createPaperReceipt(
            middlewares = setOf(
                handlePaperReceipt(
                    router = router,
                    logger = logger,
                    snackbar = notificator,
                    errorTextFormatter = formatter,
                    onFinished = { onFinished(it) },
                    onClose = { onClose() }
                )
            )
        )

    /**
     * Only isLoading is carried over. Lazily starts mapping at the first collector and keeps it
     * running until viewModelScope ends. The initial value is read from the model's current state,
     * so early readers see the real loading flag.
     */
    val uiState: StateFlow<PaperReceiptViewState> = model.publicStateFlow
        .map { publicState ->
            PaperReceiptViewState(
                isLoading = publicState.isLoading
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PaperReceiptViewState(
                isLoading = model.publicStateFlow.value.isLoading
            )
        )

    init {
        // Init blocks and property initialisers run in declaration order, so model and uiState
        // already exist when the model starts.
        model.start()
    }

    fun accept(intent: PaperReceiptIntent) {
        // Each intent maps to exactly one effect, and Change and Web carry their payload across.
        // This when expression has no else branch, so it must cover every intent, and a new intent
        // type will not compile until it is mapped here.
        model.effect(
            effect = when (intent) {
                PaperReceiptIntent.PopupShown -> PaperReceiptEffect.Analytics.PopupShown
                PaperReceiptIntent.DisableShown -> PaperReceiptEffect.Analytics.DisableShown
                PaperReceiptIntent.Close -> PaperReceiptEffect.Navigation.Close
                PaperReceiptIntent.ConfirmPressed -> PaperReceiptEffect.Analytics.ConfirmPressed
                PaperReceiptIntent.DisablePressed -> PaperReceiptEffect.Analytics.DisablePressed
                is PaperReceiptIntent.Change -> PaperReceiptEffect.Change(intent.emailReceiptEnabled)
                PaperReceiptIntent.TermsPressed -> PaperReceiptEffect.Analytics.TermsPressed
                is PaperReceiptIntent.Web -> PaperReceiptEffect.Navigation.Web(intent.title)
            }
        )
    }

    override fun onCleared() {
        // Cancels the model's job, if its context has one, before releasing the session acquired
        // during construction.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
