/*
 * Builds the enter-phone screen by taking an AuthFeature from a shared session and creating its
 * screen model with two middlewares: a boot lambda and a platform middleware. It then merges the
 * model's public state with a local UI state into one view state. The platform middleware changes
 * that local state through a transform callback. On start the model may get preset consent and
 * mailing effects. On clear the model's job is cancelled and the session released, balancing the
 * acquire made at construction.
 */
package com.torletor.platform.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.auth.enterphone.publicstate.EnterPhonePublicState
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.AuthFeatureSession
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.intent.toEffect
import com.torletor.platform.auth.phone.middleware.EnterPhoneBootLambda
import com.torletor.platform.auth.phone.middleware.EnterPhonePlatformMiddleware
import com.torletor.platform.auth.phone.viewstate.EnterPhoneLocalUiState
import com.torletor.platform.auth.phone.viewstate.EnterPhoneStateToViewStateMapper
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState
import com.torletor.platform.auth.repository.BackendSettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class EnterPhoneViewModel(
    private val dependencies: Dependencies,
) : ViewModel() {
    /**
     * Keeps screen data that the shared model does not hold; starts from the given arguments and
     * is replaced by each transform the platform middleware sends.
     */
    internal val mutableLocalUiState = MutableStateFlow(dependencies.initialLocalUiState)

    /**
     * Acquired when the ViewModel is built; every acquire here is matched by the release in
     * onCleared.
     */
    private val feature: AuthFeature = dependencies.authFeatureSession.acquire()

    /**
     * Runs in viewModelScope, so its work ends when the ViewModel is cleared.
     */
    internal val platformMiddleware = EnterPhonePlatformMiddleware(
        scope = viewModelScope,
        dependencies = dependencies.platformDependencies,
        updateLocalState = { transform -> mutableLocalUiState.value = transform(mutableLocalUiState.value) },
    )

    internal val model: ScreenModel<EnterPhoneState, EnterPhoneEffect, EnterPhonePublicState> =
        feature.createEnterPhone(
            config = dependencies.config,
            middlewares = setOf(
                EnterPhoneBootLambda(
                    repository = dependencies.backendSettingsRepository,
                    logger = dependencies.logger,
                ),
                platformMiddleware.middleware,
            ),
        )

    /**
     * Re-maps whenever either flow changes; the initial value is mapped at once, so uiState.value
     * is valid before anyone collects.
     */
    val uiState: StateFlow<EnterPhoneViewState> = combine(
        flow = model.publicStateFlow,
        flow2 = mutableLocalUiState,
    ) { publicState, localUiState ->
        dependencies.stateToViewStateMapper.map(
            state = publicState,
            localState = localUiState,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = dependencies.stateToViewStateMapper.map(
            state = model.publicStateFlow.value,
            localState = mutableLocalUiState.value,
        ),
    )

    init {
        // Started before the effects below, so they reach a running model.
        model.start()
        // With the checkboxes hidden, the user cannot tick consent, so it is sent as selected; a
        // null effect from toEffect is dropped.
        if (dependencies.initialLocalUiState.arguments.hideConsentCheckboxes) {
            EnterPhoneIntent
                .ConsentChanged(selected = true)
                .toEffect()
                ?.let(model::effect)
            // A null argument sends nothing; false sends AdvertisingMailingChanged(false), which
            // reaches the model only if toEffect maps it.
            dependencies.initialLocalUiState.arguments.initialAdvertisingMailingSelected
                ?.let(EnterPhoneIntent::AdvertisingMailingChanged)
                ?.toEffect()
                ?.let(model::effect)
        }
    }

    override fun onCleared() {
        // If the model's context has no Job, nothing is cancelled here.
        model.coroutineContext[Job]?.cancel()
        dependencies.authFeatureSession.release()
        super.onCleared()
    }

    data class Dependencies(
        val authFeatureSession: AuthFeatureSession,
        val config: EnterPhoneConfig,
        val initialLocalUiState: EnterPhoneLocalUiState,
        val stateToViewStateMapper: EnterPhoneStateToViewStateMapper,
        val platformDependencies: EnterPhonePlatformMiddleware.Dependencies,
        val backendSettingsRepository: BackendSettingsRepository,
        val logger: LentaLogger,
    )
}
