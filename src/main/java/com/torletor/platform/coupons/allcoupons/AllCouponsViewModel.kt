/*
 * Exposes the coupon screen's view state to the UI. It maps the interactor's state through the
 * mapper on the default dispatcher and holds the latest result in a StateFlow tied to
 * viewModelScope. It also keeps header-expansion and scroll holders that live as long as the
 * ViewModel. When cleared, it cancels the interactor before the base cleanup runs.
 */
package com.torletor.platform.coupons.allcoupons

import androidx.compose.animation.core.MutableTransitionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.ui.scroll.SaveContainer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsStateMapper
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class AllCouponsViewModel internal constructor(
    internal val dependencies: Dependencies
) : ViewModel() {

    /**
     * Starts at true, so the header begins expanded.
     */
    val headerIsExpandedStateContainer = MutableTransitionState(true)
    val scrollSaveContainer = SaveContainer()

    /**
     * Lazily starts collecting at the first subscriber and keeps going until viewModelScope ends.
     * Until then, readers see the mapped loading state, which has empty lists and no error.
     */
    val stateFlow: StateFlow<AllCouponsViewState> = dependencies.interactor
        .stateFlow
        .mapWithDistinct(dependencies.stateToViewStateMapper)
        .flowOn(dependencies.dispatchers.default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = dependencies.stateToViewStateMapper(
                AllCouponsStore.State(
                    deliveryType = dependencies.initialDeliveryType,
                    chipsState = AllCouponsStore.State.ChipsState(),
                    receiptCoupons = emptyList(),
                    scratchCards = emptyList(),
                    promoCodes = PromoCodesWrapper(),
                    lentaGameOffers = emptyList(),
                    isLoading = true,
                    fullScreenError = null,
                    programScrollToIndex = null,
                    preselectedType = null,
                )
            ),
        )

    /**
     * Cancels the interactor's own coroutine scope.
     */
    override fun onCleared() {
        dependencies.interactor.cancel()
        super.onCleared()
    }

    /**
     * The initial delivery type is used only to build the initial loading state.
     */
    internal data class Dependencies(
        val interactor: AllCouponsInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: AllCouponsStateMapper,
        val initialDeliveryType: DeliveryType,
    )
}
