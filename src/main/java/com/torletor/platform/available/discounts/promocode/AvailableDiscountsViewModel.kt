/*
 * Adapts the interactor to the Android ViewModel lifecycle and exposes its state flow, together
 * with the router, analytics and mapper, to the Compose screen that the fragment renders.
 */
package com.torletor.platform.available.discounts.promocode

import androidx.lifecycle.ViewModel
import com.torletor.platform.available.discounts.promocode.mappers.AvailableDiscountsStateToViewStateMapper
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsInteractor
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class AvailableDiscountsViewModel(
    val interactor: AvailableDiscountsInteractor,
    val router: Router,
    val analytics: AvailableDiscountsAnalytics,
    val stateToViewStateMapper: AvailableDiscountsStateToViewStateMapper
) : ViewModel() {

    /**
     * This is the same StateFlow instance as the interactor's, so reading it here adds no extra
     * collection.
     */
    val stateFlow: StateFlow<AvailableDiscountsState> = interactor.stateFlow

    override fun onCleared() {
        // Ends the interactor's coroutine work when the view model is cleared, rather than on each
        // configuration change.
        interactor.cancel()
        super.onCleared()
    }
}
