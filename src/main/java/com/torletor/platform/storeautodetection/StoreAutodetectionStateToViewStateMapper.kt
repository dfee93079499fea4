/*
 * Turns interactor state into the view state the UI reads, copying the address, market type, show
 * flag and confirm-loading flag unchanged.
 */
package com.torletor.platform.storeautodetection

import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState

class StoreAutodetectionStateToViewStateMapper : (StoreAutodetectionState) -> StoreAutodetectionViewState {

    override fun invoke(state: StoreAutodetectionState): StoreAutodetectionViewState =
        StoreAutodetectionViewState(
            addressShort = state.addressShort,
            marketType = state.marketType,
            isShow = state.isShow,
            isConfirmLoading = state.isConfirmLoading,
        )
}
