/*
 * Connects an Android ViewModel to a shared add-email MVI model. The model is built from a profile
 * session acquired at construction, with its config taken from the screen arguments and one
 * platform middleware for routing, logging, snackbars, error text and the cart cache. The model's
 * public state is mapped into a UI view state. Screen intents become ordered lists of effects sent
 * to the model. onCleared undoes construction: it cancels the model's job and then releases the
 * session.
 */
package com.torletor.platform.profile.userEmail.addEmail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.addemail.mvi.AddEmailConfig
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailModel
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.userEmail.addEmail.intent.AddEmailIntent
import com.torletor.platform.profile.userEmail.addEmail.middleware.addEmailPlatformMiddleware
import com.torletor.platform.profile.userEmail.addEmail.viewstate.UserEmailViewState
import com.torletor.platform.profile.userEmail.mapper.toEmailBackNavigation
import com.torletor.platform.profile.userEmail.mapper.toProfileSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserEmailViewModel(
    val profileSession: ProfileFeatureSession,
    arguments: UserEmailArguments,
    router: Router,
    logger: LentaLogger,
    cache: CartCache,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    tag: String,
) : ViewModel() {
    /**
     * The acquire() here is paired with release() in onCleared. The config is fixed at this point,
     * so the model only ever sees the arguments that were present when the view model was created.
     */
    private val model: ScreenModel<AddEmailState, AddEmailEffect, AddEmailState> =
        profileSession.acquire().createAddEmail(
            config =
                AddEmailConfig(
                    email = arguments.email,
                    goToConfirmIfEmailPresent = arguments.goToConfirmIfEmailPresent,
                    back = arguments.backCommand.toEmailBackNavigation(),
                    fromReceiptBanner = arguments.isFromProfileReceiptBanner,
                    openConfirmAfterSave = arguments.openConfirmEmailAfterSave,
                    source = arguments.source.value,
                ),
            platformMiddleware =
                setOf(
                    addEmailPlatformMiddleware(
                        router = router,
                        logger = logger,
                        notificator = notificator,
                        loggerTag = tag,
                        formatter = formatter,
                        cartCache = cache,
                    ),
                ),
        )

    val uiState: StateFlow<UserEmailViewState> =
        run {
            // publicStateFlow and start() are available only on AddEmailModel, so the ScreenModel
            // is cast down here and again in init.
            val model = model as AddEmailModel
            // The initial value maps the model's current state synchronously. Collectors therefore
            // see real data before SharingStarted.Lazily starts the upstream collection on the
            // first subscriber.
            model.publicStateFlow
                .map { state ->
                    UserEmailViewState(
                        email = state.email,
                        isLoading = state.isLoading,
                        source = state.source.toProfileSource(),
                        isFromProfileReceiptBanner = state.fromReceiptBanner,
                    )
                }.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Lazily,
                    initialValue =
                        model.publicStateFlow.value.let { state ->
                            UserEmailViewState(
                                email = state.email,
                                isLoading = state.isLoading,
                                source = state.source.toProfileSource(),
                                isFromProfileReceiptBanner = state.fromReceiptBanner,
                            )
                        },
                )
        }

    /**
     * Property initialisers and init blocks run in declaration order, so model and uiState are
     * already assigned when the model starts.
     */
    init {
        (model as AddEmailModel).start()
    }

    fun accept(intent: AddEmailIntent) {
        for (effect in
            when (intent) {
                AddEmailIntent.ScreenOpen ->
                    listOf(
                        AddEmailEffect.Analytics.ScreenOpen,
                    )

                AddEmailIntent.Back ->
                    listOf(
                        AddEmailEffect.Navigation.Back,
                    )

                is AddEmailIntent.Save ->
                    listOf(
                        AddEmailEffect.Analytics.SavePressed,
                        AddEmailEffect.Save(intent.email),
                    )
            }
        ) {
            // Effects are handed to the model one at a time in the order of the list.
            model.effect(effect)
        }
    }

    override fun onCleared() {
        // This stops the model's coroutine work, if its context holds a Job, before the session it
        // came from is released.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
