/*
 * Exposes the interactor's state and side-effect flows to the fragment and derives a UI view state
 * from the state through the mapper. Every effect is forwarded to the interactor, and the
 * interactor is cancelled once the view model is cleared.
 */
package com.torletor.platform.cart.repeatpayment

import androidx.lifecycle.viewModelScope
import com.torletor.platform.cart.android.payment.PaymentViewState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.mapper.PaymentStateToViewStateMapper
import com.torletor.platform.cart.repeatpayment.mvi.RepeatPaymentInteractor
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor is internal, so code outside this module cannot construct the view model
 * directly.
 */
class RepeatPaymentViewModel internal constructor(

    val interactor: RepeatPaymentInteractor,
    internal val router: Router,
    private val stateToViewStateMapper: PaymentStateToViewStateMapper,
) : ViewModel() {

    /**
     * Публичный поток состояния
     */
    val stateFlow: StateFlow<PaymentState> = interactor.stateFlow

    /**
     * Runs in viewModelScope and starts eagerly, with an initial value mapped from the current
     * state. Because of this, value is valid before any collector subscribes, and mapping goes on
     * until the scope ends.
     */
    val viewStateFlow: StateFlow<PaymentViewState> = stateFlow
        .map(stateToViewStateMapper)
        .stateIn(viewModelScope, SharingStarted.Eagerly, stateToViewStateMapper(stateFlow.value))

    /**
     * Побочные эффекты
     */
    val sideEffectFlow: MutableSharedFlow<PaymentEffect.SideEffect> = interactor.sideEffectsFlow

    /**
     * Обработка эффекта
     */
    fun effect(effect: PaymentEffect) = interactor.effect(effect)

    override fun onCleared() {
        // The interactor is a CoroutineScope, and cancelling it ends the work it launched when the
        // view model is discarded.
        interactor.cancel()
        super.onCleared()
    }
}
