/*
 * Connects the Android screen to a shared rate-success model. On construction it acquires a
 * feature from the session, converts the arguments into a success config, then creates the model
 * with the middleware's middlewares and starts it. The UI reads one state that merges the model's
 * public state with the middleware's support view state through the mapper. It sends intents that
 * accept turns into model effects. onCleared cancels the model's Job and then releases the
 * session, pairing with the acquire done at construction.
 */
package com.torletor.platform.rate.successrateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.rate.RateFeature
import com.torletor.kmp.rate.success.mvi.RateSuccessConfig
import com.torletor.kmp.rate.success.mvi.RateSuccessEffect
import com.torletor.kmp.rate.success.mvi.RateSuccessMessageType
import com.torletor.kmp.rate.success.navigation.RateSupportDestination
import com.torletor.platform.rate.RateFeatureSession
import com.torletor.platform.rate.startrateorder.intent.toKmp
import com.torletor.platform.rate.successrateorder.intent.SuccessRateIntent
import com.torletor.platform.rate.successrateorder.middleware.SuccessRatePlatformMiddleware
import com.torletor.platform.rate.successrateorder.viewstate.SuccessRateOrderStateToViewStateMapper
import com.torletor.platform.support.navigation.SupportCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SuccessRateOrderViewModel(
    private val session: RateFeatureSession,
    arguments: SuccessRateOrderArguments,
    middleware: SuccessRatePlatformMiddleware,
    mapper: SuccessRateOrderStateToViewStateMapper,
) : ViewModel() {

    /**
     * Acquired while the properties are initialized, because the model below is created from this
     * feature; onCleared releases it.
     */
    private val feature: RateFeature = session.acquire()

    /**
     * Exhaustive mapping of each platform message type to the shared type of the same name, so a
     * new constant must be handled here.
     */
    private val type = when (arguments.successRateOrderMessageType) {
        SuccessRateOrderMessageType.POSITIVE -> RateSuccessMessageType.POSITIVE
        SuccessRateOrderMessageType.NEGATIVE -> RateSuccessMessageType.NEGATIVE
    }

    private val source = arguments.source.toKmp()

    private val model = feature.createSuccess(
        RateSuccessConfig(
            type,
            source,
            false,
        ),
        middleware.middlewares,
    )

    /**
     * The current value of this state also seeds uiState's initial value, so the UI has a view
     * state before the combine runs. Lazily starts the combine on the first subscriber and keeps
     * it running until viewModelScope ends.
     */
    private val supportViewState = middleware.supportViewState

    /**
     * Provide to UI the success state.
     */
    val uiState =
        model.publicStateFlow.combine(supportViewState) { successRate, support ->
            mapper(successRate, support)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(model.publicStateFlow.value, supportViewState.value),
        )

    /**
     * Tips launches emitted by the middleware.
     */
    val tipsLaunches = middleware.tipsLaunches

    /**
     * Runs after the property initializers above, so the model exists before it is started.
     */
    init {
        model.start()
    }

    /**
     * Receives an intent from UI and translates it into an effect of [model].
     */
    fun accept(intent: SuccessRateIntent) {
        // Each intent maps to exactly one effect. For OpenSupport, the command becomes a
        // destination: Faq passes its source's name and Helpdesk passes its source unchanged.
        model.effect(
            when (intent) {
                SuccessRateIntent.Opened -> RateSuccessEffect.Opened
                SuccessRateIntent.Dismiss -> RateSuccessEffect.Dismiss
                SuccessRateIntent.OpenRateAppIfNeeded -> RateSuccessEffect.OpenRateAppIfNeeded
                SuccessRateIntent.SendTipsToPicker -> RateSuccessEffect.SendTipsToPicker
                SuccessRateIntent.SendTipsToCourier -> RateSuccessEffect.SendTipsToCourier
                SuccessRateIntent.SupportShown -> RateSuccessEffect.SupportShown
                is SuccessRateIntent.OpenSupport -> RateSuccessEffect.OpenSupport(
                    when (val command = intent.command) {
                        SupportCommand.Phone -> RateSupportDestination.Phone
                        SupportCommand.Telegram -> RateSupportDestination.Telegram
                        is SupportCommand.Faq -> RateSupportDestination.Faq(command.source.name)
                        is SupportCommand.Helpdesk -> RateSupportDestination.Helpdesk(command.source)
                    },
                )
                SuccessRateIntent.StopRecording -> RateSuccessEffect.StopRecording
            },
        )
    }

    override fun onCleared() {
        // Cancels the model's Job, if its context has one, before the session is released, so the
        // model stops before the feature is returned.
        model.coroutineContext[Job]?.cancel()
        session.release()
        super.onCleared()
    }
}
