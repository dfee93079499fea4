/*
 * Connects the paper-coupon screen to a model built from the acquired profile session, with one
 * flow function that handles navigation, logging, snackbars and error text. UI intents become
 * model effects, and the model's public state is reduced to a loading flag for the view. The model
 * is started at construction. Clearing cancels its job and releases the session.
 */
package com.torletor.platform.profile.settings.papercoupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponModel
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.papercoupon.intent.PaperCouponIntent
import com.torletor.platform.profile.settings.papercoupon.middleware.PaperCouponFlowFunction
import com.torletor.platform.profile.settings.papercoupon.viewstate.PaperCouponViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaperCouponViewModel(
    private val profileSession: ProfileFeatureSession,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    logger: LentaLogger
) : ViewModel() {

    /**
     * The host assigns this after construction. The flow function calls it through a wrapping
     * lambda, so a later assignment still takes effect.
     */
    var onFinished: (PaperCouponScreenResult) -> Unit = {}
    var onClose: () -> Unit = {}

    /**
     * Acquiring the session here must be matched by the release in onCleared for every instance.
     */
    private val model: ScreenModel<PaperCouponState, PaperCouponEffect, PaperCouponState> =
        profileSession.acquire().createPaperCoupon(
            setOf(
                PaperCouponFlowFunction(
                    router = router,
                    logger = logger,
                    notificator = notificator,
                    formatter = formatter,
                    onFinished = { onFinished(it) },
                    onClose = { onClose() }
                )
            )
        )

    /**
     * Sharing starts on the first collector. The initial value reads the model's current loading
     * flag, so collectors never see a made-up default before the first emission.
     */
    val uiState: StateFlow<PaperCouponViewState> = (model as PaperCouponModel).publicStateFlow
        .map { PaperCouponViewState(it.isLoading) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PaperCouponViewState((model as PaperCouponModel).publicStateFlow.value.isLoading)
        )

    /**
     * Init runs after the property initializers above, so the model starts only once the flow
     * function and uiState exist.
     */
    init {
        (model as PaperCouponModel).start()
    }

    /**
     * Most intents map one-to-one onto analytics or navigation effects; only Change and Web pass
     * data along.
     */
    fun accept(intent: PaperCouponIntent) {
        when (intent) {
            PaperCouponIntent.PopupShown -> {
                model.effect(PaperCouponEffect.Analytics.PopupShown)
            }
            PaperCouponIntent.DisableShown -> {
                model.effect(PaperCouponEffect.Analytics.DisableShown)
            }
            PaperCouponIntent.Close -> {
                model.effect(PaperCouponEffect.Navigation.Close)
            }
            PaperCouponIntent.ConfirmPressed -> {
                model.effect(PaperCouponEffect.Analytics.ConfirmPressed)
            }
            PaperCouponIntent.DisablePressed -> {
                model.effect(PaperCouponEffect.Analytics.DisablePressed)
            }
            is PaperCouponIntent.Change -> {
                model.effect(PaperCouponEffect.Change(intent.couponEnabled))
            }
            PaperCouponIntent.TermsPressed -> {
                model.effect(PaperCouponEffect.Analytics.TermsPressed)
            }
            is PaperCouponIntent.Web -> {
                model.effect(PaperCouponEffect.Navigation.Web(intent.title))
            }
        }
    }

    override fun onCleared() {
        // The job is cancelled only if the model's context holds one. The session release follows
        // either way.
        val coroutineContext = model.coroutineContext[Job]
        coroutineContext?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
