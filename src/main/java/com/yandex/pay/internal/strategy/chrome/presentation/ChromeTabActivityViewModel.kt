/*
 * Drives a payment flow as a state machine held in a StateFlow. Each onActivityStarted call looks
 * at the current state and then requests a redirect id, polls the payment status, or does nothing
 * once a result exists. Creating the redirect id ends by emitting a one-shot OpenRedirectApp
 * event. Polling turns the last transaction status into a ReturnResult state. Both background
 * calls read paymentUrl, so it must be assigned before onActivityStarted triggers them, and each
 * job is kept in a field so a relaunch or clear() can cancel it.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.pay.OrderId
import com.yandex.pay.YPayResult
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase
import com.yandex.pay.internal.strategy.chrome.analytics.events.WebStrategyEvent
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityEvent.OpenRedirectApp
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityState.ReturnResult
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityState.WaitPaymentResult
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityState.WaitRedirectApp
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityState.WaitRedirectId
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

internal class ChromeTabActivityViewModel(
    handle: SavedStateHandle,
    private val createRedirectIdUseCase: CreateRedirectIdUseCase,
    private val pollPaymentUrlMetaInfoUseCase: PollPaymentUrlMetaInfoUseCase,
    val metrica: Metrica?,
) : ViewModel() {

    internal var redirectIdJob: Job? = null
    private var stateJob: Job? = null
    private var pollingJob: Job? = null

    internal var paymentUrl: String = ""

    /**
     * Starts in WaitRedirectId, so the first onActivityStarted requests a redirect id.
     */
    internal val _state = MutableStateFlow<ChromeTabActivityState>(WaitRedirectId)
    /**
     * replay = 1 keeps the last event for a collector that subscribes after it was emitted, so a
     * recreated activity sees OpenRedirectApp again.
     */
    internal val _events = MutableSharedFlow<ChromeTabActivityEvent>(replay = 1)
    var isFirstActivityStart: Boolean = true

    val state = _state.asStateFlow()
    val events = _events.asSharedFlow()

    // Resumes the payment flow from the current state
    fun onActivityStarted() {
        // The state is read inside the coroutine, when it runs rather than at the call.
        // ReturnResult is terminal and starts no work.
        viewModelScope.launch {
            when (_state.value) {
                is WaitRedirectApp -> startPollingPaymentStatus()
                is WaitPaymentResult -> pollPaymentStatus()
                is WaitRedirectId -> createRedirectId()
                is ReturnResult -> Unit
            }
        }
    }

    private fun createRedirectId() {
        // Cancelling the earlier request first means only the latest one can emit OpenRedirectApp.
        redirectIdJob?.cancel()
        redirectIdJob = viewModelScope.launch {
            createRedirectIdUseCase(paymentUrl)
                .firstOrNull().also {
                    metrica?.send(WebStrategyEvent.GotRedirectId(it?.value))
                }

            // Emitted even when no redirect id came back, so the redirect app is opened either
            // way.
            _events.emit(OpenRedirectApp)
        }
    }
    
    private suspend fun startPollingPaymentStatus() {
        // Recording WaitPaymentResult before polling means a later start resumes with
        // pollPaymentStatus directly.
        _state.value = WaitPaymentResult
        pollPaymentStatus()
    }

    private fun pollPaymentStatus() {
        // Cancelling any running poll keeps two polls from racing to write the state.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            val paymentInfo = pollPaymentUrlMetaInfoUseCase(paymentUrl)
                .firstOrNull()

            // SUCCESS gives Success with an empty OrderId, and FAILED gives Failure with a fixed
            // message. PENDING, or no info at all because the flow was empty, both give Cancelled.
            val result = when (paymentInfo?.lastTransactionStatus) {
                SimplifiedPaymentStatus.SUCCESS -> YPayResult.Success(OrderId(""), null)
                SimplifiedPaymentStatus.FAILED -> YPayResult.Failure("transaction error", null)
                SimplifiedPaymentStatus.PENDING -> YPayResult.Cancelled
                null -> YPayResult.Cancelled
            }
            // Once ReturnResult is set, any later onActivityStarted does nothing.
            _state.value = ReturnResult(result)
        }
    }

    /**
     * Cancels the jobs and drops their references but leaves the state and events as they are, so
     * a later onActivityStarted resumes from the same state.
     */
    fun clear() {
        stateJob?.cancel()
        stateJob = null

        pollingJob?.cancel()
        pollingJob = null

        redirectIdJob?.cancel()
        redirectIdJob = null
    }

    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<ChromeTabActivityViewModel>
}
