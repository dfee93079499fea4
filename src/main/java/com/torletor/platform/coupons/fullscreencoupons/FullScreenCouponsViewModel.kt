/*
 * Connects the coupon screen's interactor to the UI. The interactor's state flow is mapped to view
 * state on the default dispatcher and exposed as a StateFlow. UI effects are passed straight to
 * the interactor, and the interactor's coroutines are cancelled when the ViewModel is cleared.
 */
package com.torletor.platform.coupons.fullscreencoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.reducer.FullScreenCouponsReducer
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsStateToViewStateMapper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class FullScreenCouponsViewModel(
    dispatchers: AppDispatchers,
    internal val interactor: FullScreenCouponsInteractor,
    internal val analytics: FullScreenCouponsAnalytics,
    internal val arguments: FullScreenCouponsArguments,
    mapper: FullScreenCouponsStateToViewStateMapper,
    deliveryType: DeliveryType,
) : ViewModel() {
    /**
     * With SharingStarted.Lazily, collection begins at the first subscriber and lasts until
     * viewModelScope ends. The seed value is the mapped reducer initial state, so the UI has a
     * view state before the interactor emits.
     */
    val stateFlow = interactor
        .stateFlow.mapWithDistinct(mapper)
        .flowOn(dispatchers.default)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            mapper(FullScreenCouponsReducer.initialState(arguments, deliveryType))
        )

    /**
     * The ViewModel keeps no state of its own; effect handling lives entirely in the interactor.
     */
    fun effect(effect: FullScreenCouponsEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // The kotlinx cancel import makes interactor a CoroutineScope here, and cancelling it
        // stops work that viewModelScope does not own.
        interactor.cancel()
        super.onCleared()
    }
}
