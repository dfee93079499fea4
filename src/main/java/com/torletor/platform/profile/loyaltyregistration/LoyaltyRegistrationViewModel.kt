/*
 * Connects the loyalty registration screen to a shared MVI screen model. Construction gets a
 * feature from the profile session and builds the model with a config and one platform middleware
 * that holds the router, logger, repository, notificator and error formatter. The model's public
 * state is then turned into view states for the UI. `accept` turns each UI intent into exactly one
 * model effect, and some of these carry values worked out here. The session acquired at
 * construction is released in `onCleared`, after the model's job is cancelled.
 */
package com.torletor.platform.profile.loyaltyregistration

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationConfig
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.platform.application.type.brand.RegistrationApiSource
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.loyaltyregistration.intent.LoyaltyRegistrationIntent
import com.torletor.platform.profile.loyaltyregistration.middleware.loyaltyRegistrationPlatformMiddleware
import com.torletor.platform.profile.loyaltyregistration.viewstate.LoyaltyRegistrationViewState
import com.torletor.platform.profile.loyaltyregistration.viewstate.toViewState
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Only `profileSession` is kept as a field. All other constructor parameters are used only inside
 * `init`, either to build the model or to map states to view states.
 */
class LoyaltyRegistrationViewModel(
    private val profileSession: ProfileFeatureSession,
    arguments: LoyaltyRegistrationArguments,
    router: Router,
    logger: LentaLogger,
    repository: CompletionLoyaltyRegistrationRepository,
    notificator: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
    brandConfigProvider: BrandConfigProvider,
    context: Context,
) : ViewModel() {
    /**
     * The model reports states of the same `LoyaltyRegistrationState` type that it holds, and it
     * takes `LoyaltyRegistrationEffect` values as input.
     */
    private val model: ScreenModel<
        LoyaltyRegistrationState,
        LoyaltyRegistrationEffect,
        LoyaltyRegistrationState,
        >

    /**
     * Each value is the model's current public state mapped through `toViewState`, using the same
     * context, formatter and brand config as the initial value.
     */
    val uiState: StateFlow<LoyaltyRegistrationViewState>

    init {
        // This must be paired with `profileSession.release()` in `onCleared`; otherwise the
        // session stays held after the screen is gone.
        val feature = profileSession.acquire()
        model = feature.createLoyaltyRegistration(
            config = LoyaltyRegistrationConfig(
                source = arguments.source.name.lowercase(),
                registrationSource = when (brandConfigProvider.auth().registrationApiSource) {
                    RegistrationApiSource.LENTA_ONLINE_APP -> ProfileRegistrationSource.LENTA_ONLINE_APP
                    RegistrationApiSource.UTKONOS_APP -> ProfileRegistrationSource.UTKONOS_APP
                    RegistrationApiSource.OMNI_APP -> ProfileRegistrationSource.OMNI_APP
                },
            ),
            platformMiddlewares = setOf(
                loyaltyRegistrationPlatformMiddleware(
                    router = router,
                    logger = logger,
                    summaryRepository = repository,
                    notificator = notificator,
                    errorTextFormatter = errorTextFormatter,
                ),
            ),
        )
        uiState = model.publicStateFlow
            .map { state ->
                state.toViewState(
                    context = context,
                    profileErrorTextFormatter = errorTextFormatter,
                    brandConfigProvider = brandConfigProvider,
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = model.publicStateFlow.value.toViewState(
                    context = context,
                    profileErrorTextFormatter = errorTextFormatter,
                    brandConfigProvider = brandConfigProvider,
                ),
            )
        // Starting comes last, after `uiState` is wired, so the initial view state reflects the
        // model's state before start.
        model.start()
    }
    fun accept(intent: LoyaltyRegistrationIntent) {
        when (intent) {
            LoyaltyRegistrationIntent.ScreenOpen -> {
                model.effect(LoyaltyRegistrationEffect.Analytics.ScreenOpen)
            }

            LoyaltyRegistrationIntent.Save -> {
                model.effect(LoyaltyRegistrationEffect.Registration.Start)
            }

            LoyaltyRegistrationIntent.Back -> {
                model.effect(LoyaltyRegistrationEffect.Navigation.Back)
            }

            LoyaltyRegistrationIntent.Retry -> {
                model.effect(LoyaltyRegistrationEffect.Profile.Retry)
            }

            is LoyaltyRegistrationIntent.NameInput -> {
                model.effect(
                    LoyaltyRegistrationEffect.NameField.InputAndSymbolValidation(intent.text),
                )
            }

            is LoyaltyRegistrationIntent.NameLength -> {
                model.effect(
                    LoyaltyRegistrationEffect.NameField.LengthValidation(intent.text),
                )
            }

            is LoyaltyRegistrationIntent.EmailInput -> {
                model.effect(LoyaltyRegistrationEffect.EmailField.Input(intent.text))
            }

            is LoyaltyRegistrationIntent.ValidateEmail -> {
                // The email pattern check is done here with Android's `Patterns.EMAIL_ADDRESS` and
                // passed as a flag. The effect also carries the raw text, which may be empty or
                // partial.
                model.effect(
                    LoyaltyRegistrationEffect.EmailField.Validation(
                        text = intent.text,
                        matchesPattern = Patterns.EMAIL_ADDRESS
                            .matcher(intent.text)
                            .matches(),
                    ),
                )
            }

            LoyaltyRegistrationIntent.NamePressed -> {
                model.effect(LoyaltyRegistrationEffect.Analytics.NameLoyaltyPressed)
            }
            LoyaltyRegistrationIntent.EmailPressed -> {
                model.effect(LoyaltyRegistrationEffect.Analytics.EmailLoyaltyPressed)
            }
            LoyaltyRegistrationIntent.BirthdayPressed -> {
                model.effect(LoyaltyRegistrationEffect.Analytics.BirthDayLoyaltyPressed)
            }
            is LoyaltyRegistrationIntent.BirthdayChanged -> {
                // The picked instant is read in UTC, not the device zone, and sent as an ISO
                // `yyyy-MM-dd` string. For example, millis `86_400_000` gives `"1970-01-02"` on
                // every device.
                model.effect(
                    LoyaltyRegistrationEffect.ChangeBirthday(
                        Instant
                            .ofEpochMilli(intent.millis)
                            .atOffset(ZoneOffset.UTC)
                            .toLocalDate()
                            .toString(),
                    ),
                )
            }
            LoyaltyRegistrationIntent.ConfirmBirthday -> {
                model.effect(LoyaltyRegistrationEffect.Analytics.ConfirmBirthDayLoyaltyPressed)
            }
        }
    }
    override fun onCleared() {
        // The model's job is cancelled, if its context has one, before the session is released, so
        // the model stops working before the feature it came from is let go.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
