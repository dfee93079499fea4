/*
 * Exposes the interactor's state to the UI and ties the interactor's lifetime to this ViewModel.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetInteractor
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class DeliveryPriceInfoBottomSheetViewModel(
    val interactor: DeliveryPriceInfoBottomSheetInteractor,
    val router: Router,
    val stateToViewStateMapper: DeliveryPriceInfoBottomSheetStateToViewStateMapper
) : ViewModel() {

    /**
     * This is the interactor's own flow instance, passed through without mapping.
     */
    val stateFlow: StateFlow<DeliveryPriceInfoBottomSheetState> = interactor.stateFlow

    override fun onCleared() {
        // The kotlinx cancel extension treats the interactor as a CoroutineScope, so every
        // coroutine it launched is cancelled when the screen's ViewModel is cleared.
        interactor.cancel()
        super.onCleared()
    }
}
