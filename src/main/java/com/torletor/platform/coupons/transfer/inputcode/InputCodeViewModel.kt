/*
 * Turns the interactor's state flow into a view state flow for the screen and cancels the
 * interactor when the ViewModel is cleared. Each state passes through the mapper on the default
 * dispatcher and is shared in viewModelScope. Until the first mapped value arrives, subscribers
 * see a view state built from the navigation arguments.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeStateToViewStateMapper
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class InputCodeViewModel(
    val interactor: InputCodeInteractor,
    val handlerContainer: ScreenPushHandlerContainer,
    val smsUserConsentDetector: SmsUserConsentDetector,
    mapper: InputCodeStateToViewStateMapper,
    dispatchers: AppDispatchers,
    arguments: InputCodeArguments
) : ViewModel() {

    /**
     * Lazily starts collecting upstream at the first subscriber and keeps collecting until
     * viewModelScope ends. The initial value is mapped synchronously during construction. The last
     * four InputCodeState arguments are positional, so their meaning depends on the constructor's
     * parameter order.
     */
    val stateFlow = interactor.stateFlow
        .mapWithDistinct(mapper)
        .flowOn(dispatchers.default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(
                InputCodeState(
                    phone = arguments.phone,
                    userPhone = arguments.cachedUserPhone,
                    couponId = arguments.couponId,
                    couponCode = arguments.couponCode,
                    couponTitle = arguments.couponTitle,
                    secondsLeft = 0L,
                    loadingState = InputCodeState.LoadingState.NOT_LOADING,
                    error = arguments.error,
                    "",
                    false,
                    false,
                    true,
                )
            )
        )

    /**
     * Refers to the same instance as smsUserConsentDetector.
     */
    val detector = smsUserConsentDetector

    /**
     * kotlinx cancel applies to a CoroutineScope, so this stops the interactor's own coroutines
     * before the ViewModel is torn down.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
