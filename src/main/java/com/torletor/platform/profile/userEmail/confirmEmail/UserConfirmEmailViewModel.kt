/*
 * Runs the email confirmation screen by wrapping a shared screen model that is created from the
 * profile feature session, using the screen arguments and a platform middleware. The model's
 * public state is mapped to a view state for the UI, and UI intents are turned into model effects.
 * The session is acquired when the view model is built and released when it is cleared.
 */
package com.torletor.platform.profile.userEmail.confirmEmail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailConfig
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.confirmEmail.intent.ConfirmEmailIntent
import com.torletor.platform.profile.userEmail.confirmEmail.middleware.confirmEmailPlatformMiddleware
import com.torletor.platform.profile.userEmail.confirmEmail.viewstate.UserConfirmEmailViewState
import com.torletor.platform.profile.userEmail.confirmEmail.viewstate.toViewState
import com.torletor.platform.profile.userEmail.mapper.toEmailBackNavigation
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserConfirmEmailViewModel(
    private val profileSession: ProfileFeatureSession,
    arguments: UserEmailArguments,
    router: Router,
    logger: LentaLogger,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    context: Context,
) : ViewModel() {

    /**
     * The middleware reads this reference only when it navigates, so the screen can set or replace
     * the handler after construction. While it is null, that navigation does nothing.
     */
    val emailConfirmedForSettingsHandler = AtomicReference<(() -> Unit)?>()
    /**
     * The session is acquired here and released in onCleared, so each view model instance holds
     * exactly one acquisition.
     */
    private val model: ScreenModel<ConfirmEmailState, ConfirmEmailEffect, ConfirmEmailState> =
        profileSession.acquire().createConfirmEmail(
            config = ConfirmEmailConfig(
                email = arguments.email,
                source = arguments.source.value,
                back = arguments.backCommand.toEmailBackNavigation(),
                timeoutSeconds = arguments.nextTryAllowedAt,
            ),
            middlewares = setOf(
                confirmEmailPlatformMiddleware(
                    navigate = { emailConfirmedForSettingsHandler.get()?.invoke() },
                    router = router,
                    logger = logger,
                    notificator = notificator,
                    formatter = formatter,
                ),
            ),
        )

    /**
     * The initial value is computed synchronously from the model's current state, so
     * `uiState.value` is valid before anyone collects. Mapping starts at the first subscriber and
     * runs until viewModelScope is cancelled.
     */
    val uiState: StateFlow<UserConfirmEmailViewState> = model
        .publicStateFlow
        .map { it.toViewState(context) }
        .stateIn(viewModelScope, SharingStarted.Lazily, model.publicStateFlow.value.toViewState(context))

    init {
        // Initializers run in declaration order, so model and uiState already exist when the model
        // is started.
        model.start()
    }

    @Suppress("LongMethod")
    fun accept(intent: ConfirmEmailIntent) {
        when (intent) {
            ConfirmEmailIntent.ScreenOpen -> model.effect(ConfirmEmailEffect.Analytics.ScreenOpen)

            ConfirmEmailIntent.RequestCode -> {
                // Email and source are taken from the model's current state rather than the
                // constructor arguments, so the resend uses whatever the model holds now.
                val state = model.publicStateFlow.value

                // The analytics effect is sent before the request effect, so the resend is
                // recorded even if the request fails.
                model.effect(ConfirmEmailEffect.Analytics.ResendCode)
                model.effect(
                    ConfirmEmailEffect.RequestCode(
                        email = state.email,
                        source = state.source,
                    ),
                )
            }

            is ConfirmEmailIntent.ParseCode ->
                model.effect(
                    ConfirmEmailEffect.ParseCode(
                        code = intent.code,
                    ),
                )

            ConfirmEmailIntent.ChangeEmail -> {
                model.effect(ConfirmEmailEffect.Analytics.ChangeEmail)
                // The email is read at tap time and passed to the change-email navigation.
                model.effect(ConfirmEmailEffect.Navigation.ChangeEmail(model.publicStateFlow.value.email))
            }

            ConfirmEmailIntent.Back -> model.effect(ConfirmEmailEffect.Navigation.Back)
        }
    }

    override fun onCleared() {
        // The model's job, if its context has one, is cancelled before the session is released, so
        // the model stops before the session it came from is let go.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
