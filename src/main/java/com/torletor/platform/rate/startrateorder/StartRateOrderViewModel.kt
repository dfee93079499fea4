/*
 * Drives the start-rate screen for one order. On construction it acquires the rate feature from
 * the session, builds a start model from the screen arguments, exposes that model's public state
 * as a view state flow, and starts the model. User intents pass through accept, which turns each
 * one into one or more effects and sends them to the model in list order. When the view model is
 * cleared, the model's job is cancelled and the session is released, pairing with the acquire in
 * init.
 */
package com.torletor.platform.rate.startrateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rate.startrate.mvi.StartRateConfig
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.kmp.rate.startrate.mvi.StartRateModel
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.kmp.rate.startrate.publicstate.StartRatePublicState
import com.torletor.platform.rate.RateFeatureSession
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.platform.rate.startrateorder.intent.toKmp
import com.torletor.platform.rate.startrateorder.middleware.StartRatePlatformMiddleware
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderStateToViewStateMapper
import com.torletor.platform.rate.startrateorder.viewstate.StartRateOrderViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class StartRateOrderViewModel(
    private val session: RateFeatureSession,
    arguments: StartRateOrderArguments,
    gateway: AndroidRateDraftGateway,
    middleware: StartRatePlatformMiddleware,
    mapper: StartRateOrderStateToViewStateMapper,
) : ViewModel() {

    /**
     * Typed as the generic screen model, so accept and onCleared only rely on effect and
     * coroutineContext; init assigns it the concrete start model.
     */
    private val model: ScreenModel<StartRateState, StartRateEffect, StartRatePublicState>
    /**
     * Always holds a value: it begins as the mapping of the public state present at construction,
     * and follows later public states once a collector subscribes.
     */
    val uiState: StateFlow<StartRateOrderViewState>

    /**
     * Each intent becomes an ordered list of effects, usually an analytics effect followed by the
     * effect that acts on the model. For example, StarSelected with index 3 sends
     * EvaluateOrder(3), then CommentStartRateChanged(3). Close and Back send a single effect.
     */
    fun accept(intent: StartRateIntent) {
        when (intent) {
            StartRateIntent.Close -> listOf(
                StartRateEffect.Close,
            )
            StartRateIntent.Back -> listOf(
                StartRateEffect.BackFromRate,
            )
            StartRateIntent.Shown -> listOf(
                StartRateEffect.Analytics.StartRateOrderShown,
                StartRateEffect.RateOrderShown,
            )
            is StartRateIntent.StarSelected -> listOf(
                StartRateEffect.Analytics.EvaluateOrder(intent.index),
                StartRateEffect.CommentStartRateChanged(intent.index),
            )
            is StartRateIntent.TapOut -> listOf(
                StartRateEffect.Analytics.ReasonOfClose.TapOutArea(intent.orderId),
                StartRateEffect.ReasonOfClose.TapOutArea(intent.orderId),
            )
            is StartRateIntent.Swipe -> listOf(
                StartRateEffect.Analytics.ReasonOfClose.Swipe(intent.orderId),
                StartRateEffect.ReasonOfClose.Swipe(intent.orderId),
            )
        }.forEach(model::effect)
    }

    override fun onCleared() {
        // Cancels the model's own Job rather than viewModelScope; if its context has no Job,
        // nothing is cancelled here.
        model.coroutineContext[Job]?.cancel()
        // Releases what init acquired, so each view model balances one acquire with one release.
        session.release()
        super.onCleared()
    }

    init {
        val feature = session.acquire()
        val stateCode = arguments.stateCode
        // The config arguments are positional, so their order must match StartRateConfig. The flag
        // after the literal false is true only when stateCode is null. paySum goes through
        // toPlainString, so a value such as 1E+3 arrives as 1000.
        val startModel = feature.createStart(
            StartRateConfig(
                arguments.orderId,
                arguments.source.toKmp(),
                arguments.autoShow,
                arguments.fullScreen,
                arguments.goalsId,
                false,
                stateCode == null,
                arguments.goodsPictures,
                arguments.goodsCount,
                arguments.paySum.toPlainString(),
                arguments.deliveryDate.time,
                arguments.deliveryType,
                arguments.isOfflinePurchase,
                arguments.locationFormat,
                stateCode?.name,
                arguments.tipsSentToPicker,
                arguments.tipsSentToCourier,
                arguments.pickerPhone,
                arguments.pickerName,
                arguments.courierPhone,
                arguments.courierName,
                arguments.feedbackOptions.map { option ->
                    StartRateFeedbackOption(option.id, option.title, option.icons)
                },
            ),
            gateway,
            setOf(middleware.middleware),
        )
        model = startModel
        // Sharing starts lazily in viewModelScope on the first subscriber, so the initial value is
        // computed eagerly with the mapper. start is called only after this flow is built.
        uiState = StateMappedFlow(
            flow = startModel.publicStateFlow,
            mapper = mapper,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(startModel.publicStateFlow.value),
        )
        (model as StartRateModel).start()
    }
}
