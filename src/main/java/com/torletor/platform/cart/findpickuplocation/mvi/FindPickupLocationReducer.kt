/*
 * Folds each FindPickupLocationEffect into a new FindPickupLocationState. The store-info and
 * pickup-place requests each go through Start, Success and Error effects, which set a loading
 * flag, keep the result and clear or record the matching error. A fetched legend simply replaces
 * the list.
 */
package com.torletor.platform.cart.findpickuplocation.mvi

/**
 * Being a plain (effect, state) -> state function, it keeps no state of its own.
 */
internal class FindPickupLocationReducer :
    (FindPickupLocationEffect, FindPickupLocationState) -> FindPickupLocationState {

    /**
     * Either Error resets both loading flags, but a Success clears only its own flag. Effects with
     * no branch, such as Analytics ones, return the state unchanged.
     */
    override fun invoke(
        effect: FindPickupLocationEffect,
        state: FindPickupLocationState
    ): FindPickupLocationState = when (effect) {
        is FindPickupLocationEffect.GetStoreInfo.Start -> state.copy(
            isStoreInfoLoading = true
        )
        is FindPickupLocationEffect.GetStoreInfo.Success -> state.copy(
            isStoreInfoLoading = false,
            store = effect.store,
            storeRequestError = null
        )
        is FindPickupLocationEffect.GetStoreInfo.Error -> state.copy(
            isStoreInfoLoading = false,
            isPickupPlaceLoading = false,
            storeRequestError = effect.error
        )
        is FindPickupLocationEffect.GetStoreLegend.Fetched -> state.copy(
            storeLegend = effect.storeLegend
        )
        is FindPickupLocationEffect.GetPickupPlaceInfo.Start -> state.copy(
            isPickupPlaceLoading = true
        )
        is FindPickupLocationEffect.GetPickupPlaceInfo.Success -> state.copy(
            isPickupPlaceLoading = false,
            pickupPlaceInfo = effect.info,
            pickupPlaceInfoRequestError = null
        )
        is FindPickupLocationEffect.GetPickupPlaceInfo.Error -> state.copy(
            isStoreInfoLoading = false,
            isPickupPlaceLoading = false,
            pickupPlaceInfoRequestError = effect.error
        )
        else -> state
    }
}
