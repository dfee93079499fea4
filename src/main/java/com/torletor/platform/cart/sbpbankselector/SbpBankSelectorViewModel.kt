/*
 * Drives the SBP bank selection screen by exposing the interactor's state, forwarding effects to
 * it and noting when a bank has been opened. A collector started in init watches the state and
 * sets pendingBankReturn once bankWasOpened turns true. Both exit paths, back and onCleared, reset
 * the add-card result flag, and back also reports a user cancellation before navigating.
 */
package com.torletor.platform.cart.sbpbankselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorInteractor
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState
import com.torletor.platform.navigation.Router
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Вью модель для выбора банка, для которого нужно привязать СБП.
 *
 * @property interactor - Интерактор.
 * @property router - Маршрутизатор.
 * @property addCardResultDataSource - Хранилище результата действий по привязке платежного средтсва.
 * @property stateToViewStateMapper - Маппер для получение представления данных из состояния.
 */
class SbpBankSelectorViewModel(
    val interactor: SbpBankSelectorInteractor,
    private val router: Router,
    private val addCardResultDataSource: AddCardResultDataSource,
    val stateToViewStateMapper: SbpBankSelectorStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<SbpBankSelectorState> = interactor.stateFlow
    /**
     * Only ever set to true in this class and nothing here clears it, so it stays true after the
     * first bank opening.
     */
    val pendingBankReturn = AtomicBoolean(false)

    init {
        // The collector runs in viewModelScope, so it stops when the model is cleared.
        viewModelScope.launch {
            interactor.stateFlow
                .map { it.bankWasOpened }
                .distinctUntilChanged()
                .collect {
                    // Because of distinctUntilChanged, states false, true, true, false arrive here
                    // as false, true, false, so the flag is set once and the later false leaves it
                    // set.
                    if (it) pendingBankReturn.set(true)
                }
        }
    }

    fun effect(effect: SbpBankSelectorEffect) = interactor.effect(effect)

    fun back() {
        // This flag is reset on both exit paths, here and in onCleared, so it never stays set once
        // this screen is gone.
        addCardResultDataSource.skipUntilReturnHandled = false
        // Leaving through back is reported as a binding error of type CANCELED_BY_USER.
        val effect = SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError(errorType = PaymentBindingErrorType.CANCELED_BY_USER)
        interactor.effect(effect)
        router.navigate(CartCommand.Back)
    }

    override fun onCleared() {
        addCardResultDataSource.skipUntilReturnHandled = false
        // Cancels the interactor's own coroutine work, which viewModelScope does not cover.
        interactor.cancel()
        super.onCleared()
    }
}
