/*
 * Computes a new MyAddressesState from each MyAddressesEffect by copying the current state, and
 * never mutates the input. Start effects raise loading flags: isLoading for list fetches and
 * isRequestLoading for set/select requests. Success, Skip, Error and Navigate clear them again.
 * Address and store selections each keep a current, previous and original id: the confirm buttons
 * compare against the original, and errors or missing stores roll back to the previous.
 * InitialDataLoaded sets all three ids to the same value, and effects matched by no branch return
 * the state unchanged.
 */
package com.torletor.platform.receivemethod.myaddresses

/**
 * Implemented as a function type, so an instance can be passed wherever an (effect, state) ->
 * state function is expected.
 */
internal class MyAddressesReducer : (MyAddressesEffect, MyAddressesState) -> MyAddressesState {

    override fun invoke(
        event: MyAddressesEffect,
        currentState: MyAddressesState
    ): MyAddressesState {
        // These snapshots come from the incoming state; every branch builds its result from them
        // rather than from partially updated copies.
        val storesState = currentState.storesState
        val originalSelectedStoreId = storesState.originalSelectedStoreId
        val deleteDialogState = storesState.deleteDialogState
        val isDeliveryActive = currentState.isDeliveryActive
        val addressesState = currentState.addressesState
        var previousSelectedAddressId = addressesState.previousSelectedAddressId
        // selectedAddressId is a var because the LoadAddresses.Success and StoresUpdated branches
        // reassign it before copying it into the new state.
        var selectedAddressId = addressesState.selectedAddressId
        val originalSelectedAddressId = addressesState.originalSelectedAddressId

        return when (event) {
            is MyAddressesEffect.Idle -> currentState
            is MyAddressesEffect.Init -> currentState
            is MyAddressesEffect.Navigate -> currentState.copy(
                isRequestLoading = false,
            )
            is MyAddressesEffect.AddressesChanged -> currentState
            is MyAddressesEffect.LoadAddresses.StartUserAddresses,
            is MyAddressesEffect.LoadAddresses.StartUserStores -> currentState.copy(
                isLoading = true,
            )
            is MyAddressesEffect.LoadAddresses.Success -> {
                val userAddress = event.userAddresses
                // Id of the first address whose selected flag is true; null when the list is null,
                // empty or has no flagged entry.
                val newAddressId = userAddress?.firstOrNull { it.selected == true }?.id

                val prevAddressId = selectedAddressId
                // The current selection survives a reload only if it is non-null and still
                // present. For example, with current 7 and ids [3,7], it stays 7; with ids [3,5]
                // and 5 flagged, it becomes 5; with no flag, it becomes the original id.
                val prevIsSuccess = !userAddress.isNullOrEmpty() &&
                        prevAddressId != null &&
                        userAddress.any { it.id == prevAddressId }
                if (!prevIsSuccess) {
                    selectedAddressId = newAddressId ?: originalSelectedAddressId
                }

                currentState.copy(
                    isLoading = false,
                    addressesState = addressesState.copy(
                        addresses = event.userAddresses,
                        selectedAddressId = selectedAddressId,
                        originalSelectedAddressId = newAddressId ?: addressesState.originalSelectedAddressId
                    ),
                    fullscreenLoadError = null
                )
            }
            is MyAddressesEffect.LoadAddresses.Error -> currentState.copy(
                isLoading = false,
                fullscreenLoadError = event.error
            )
            is MyAddressesEffect.SetUserAddress.Start -> {
                // The Start, Skip and Error cases of SetUserAddress only toggle the request
                // spinner and leave the selections as they are.
                currentState.copy(
                    isRequestLoading = true,
                )
            }
            is MyAddressesEffect.SetUserAddress.Skip -> {
                currentState.copy(
                    isRequestLoading = false,
                )
            }
            is MyAddressesEffect.SetUserAddress.Error -> {
                currentState.copy(
                    isRequestLoading = false
                )
            }
            is MyAddressesEffect.AddressHasBeenDeleted -> {
                // Deleting an address changes nothing here; the list is replaced later through
                // AddressesUpdated or LoadAddresses.Success.
                currentState
            }
            is MyAddressesEffect.SelectTab -> {
                currentState.copy(
                    selectedTab = event.index
                )
            }
            is MyAddressesEffect.SelectAddressSuccess -> {
                currentState.copy(
                    isRequestLoading = false,
                )
            }
            is MyAddressesEffect.InitialDataLoaded -> {
                currentState.copy(
                    initCompleted = true,
                    addressesState = addressesState.copy(
                        addresses = event.savedAddresses,
                        selectedAddressId = event.selectedAddressId,
                        originalSelectedAddressId = event.selectedAddressId,
                        previousSelectedAddressId = event.selectedAddressId
                    ),
                    storesState = storesState.copy(
                        stores = event.savedStores,
                        selectedStoreId = event.selectedStoreId,
                        previousSelectedStoreId = event.selectedStoreId,
                        originalSelectedStoreId = event.selectedStoreId,
                        storeLegend = event.legend
                    ),
                    isDeliveryActive = event.isDeliveryEnabled
                )
            }
            is MyAddressesEffect.StoresUpdated -> {
                // The store id requested by the event is dropped to null unless it appears in the
                // new store list.
                var newStoreId = event.selectedStoreId
                val intersection = event.stores.any { it.id == newStoreId }
                if (!intersection) {
                    newStoreId = null
                }
                // Fall back to the current selection if it is still listed, otherwise to the previous one
                val editStoreId = if (newStoreId == null) {
                    val prevStoreId = storesState.selectedStoreId
                    val prevIsSuccess = prevStoreId != null &&
                            event.stores.any { it.id == prevStoreId }
                    if (prevIsSuccess) {
                        prevStoreId
                    } else {
                        // This fallback is taken without checking event.stores; the membership
                        // check below decides what happens if it is absent.
                        storesState.previousSelectedStoreId
                    }
                } else {
                    newStoreId
                }
                // When the chosen store id is null or not listed, the address selection reverts to
                // previousSelectedAddressId. For example, with stores [A,B], requested C, current
                // D and previous B, editStoreId becomes B, which is listed, so the address stays
                // unchanged.
                if (event.stores.none { it.id == editStoreId }) {
                    selectedAddressId = previousSelectedAddressId
                }
                // Each confirm button is enabled exactly when its selection differs from the
                // original id recorded at init or load.
                currentState.copy(
                    isLoading = false,
                    addressesState = addressesState.copy(
                        selectedAddressId = selectedAddressId,
                        confirmButtonEnabled = selectedAddressId != originalSelectedAddressId
                    ),
                    storesState = storesState.copy(
                        stores = event.stores,
                        selectedStoreId = editStoreId,
                        confirmButtonEnabled = editStoreId != originalSelectedStoreId
                    )
                )
            }
            is MyAddressesEffect.InitStoresUpdated -> {
                // Only the store list is emptied; the selected, previous and original store ids
                // are kept.
                currentState.copy(
                    storesState = storesState.copy(stores = emptyList())
                )
            }
            is MyAddressesEffect.SelectStore -> {
                val prevAddressId = addressesState.selectedAddressId
                // The current address id, or the original one if none is selected, is recorded as
                // previous so that a later StoresUpdated or SelectAddressError can roll back to
                // it; address confirm is disabled while a store is being chosen.
                val newAddressesState = addressesState.copy(
                    selectedAddressId = prevAddressId,
                    previousSelectedAddressId = prevAddressId ?: originalSelectedAddressId,
                    confirmButtonEnabled = false,
                )
                // Store confirm is enabled when the store differs from the original, and always
                // while delivery is active, even when the original store is re-picked.
                val newStoresState = storesState.copy(
                    selectedStoreId = event.storeId,
                    previousSelectedStoreId = storesState.selectedStoreId,
                    confirmButtonEnabled = event.storeId != originalSelectedStoreId || isDeliveryActive
                )
                currentState.copy(
                    addressesState = newAddressesState,
                    storesState = newStoresState
                )
            }
            is SetUserStoreStart -> {
                currentState.copy(
                    isRequestLoading = true,
                )
            }
            is SetUserStoreError -> {
                currentState.copy(
                    isRequestLoading = false
                )
            }
            is MyAddressesEffect.SelectAddress -> {
                val newAddressId = event.addressId
                // For example, with original 4 and new 4, the result is false when delivery is
                // active and true when it is inactive; with original 4 and new 6, it is true in
                // both cases.
                val isButtonEnabled =
                    (originalSelectedAddressId == null || newAddressId != originalSelectedAddressId) || !isDeliveryActive
                val newAddressesState = addressesState.copy(
                    selectedAddressId = newAddressId,
                    previousSelectedAddressId = addressesState.selectedAddressId,
                    confirmButtonEnabled = isButtonEnabled,
                )
                // Picking an address keeps the store selection but disables store confirm, so only
                // one tab's button can be enabled by a selection.
                val newStoresState = storesState.copy(
                    selectedStoreId = storesState.selectedStoreId,
                    confirmButtonEnabled = false
                )
                currentState.copy(
                    addressesState = newAddressesState,
                    storesState = newStoresState
                )
            }
            is MyAddressesEffect.SelectAddressError -> {
                // When delivery is inactive, a failed selection clears the address selection to
                // null instead of reverting to the previous id.
                var previousAddressId = previousSelectedAddressId
                if (!isDeliveryActive) {
                    previousAddressId = null
                }
                // Confirm stays enabled only if the rolled-back id is non-null and differs from
                // the original. For example, with previous 5, original 4 and delivery active, the
                // selection becomes 5 and the button is enabled.
                val addressChanged = previousAddressId != null &&
                        (originalSelectedAddressId == null ||
                                previousAddressId != originalSelectedAddressId)
                val newAddressesState = addressesState.copy(
                    selectedAddressId = previousAddressId,
                    confirmButtonEnabled = addressChanged
                )
                // The store selection returns to its original id regardless of what was picked
                // before the error.
                val newStoresState = storesState.copy(
                    selectedStoreId = storesState.originalSelectedStoreId
                )
                currentState.copy(
                    isRequestLoading = false,
                    addressesState = newAddressesState,
                    storesState = newStoresState
                )
            }
            is MyAddressesEffect.DeleteStore.DialogState -> {
                // A fresh DeleteDialogState is built from the event, so fields other than isShow
                // and storeId are not carried over from the previous dialog state.
                currentState.copy(
                    storesState = storesState.copy(
                        deleteDialogState = MyAddressesState.StoresState.DeleteDialogState(
                            isShow = event.isShow,
                            storeId = event.deleteStoreId
                        )
                    )
                )
            }
            is MyAddressesEffect.DeleteStore.Start -> {
                // Start sets step to 2 and both Complete and Error set it back to 1; isShow and
                // storeId are kept as they were.
                currentState.copy(
                    storesState = storesState.copy(
                        deleteDialogState = deleteDialogState.copy(
                            step = 2
                        )
                    )
                )
            }
            is MyAddressesEffect.DeleteStore.Complete -> {
                currentState.copy(
                    storesState = storesState.copy(
                        deleteDialogState = deleteDialogState.copy(
                            step = 1
                        )
                    ),
                )
            }
            is MyAddressesEffect.DeleteStore.Error ->  {
                currentState.copy(
                    storesState = storesState.copy(
                        deleteDialogState = deleteDialogState.copy(
                            step = 1
                        )
                    ),
                )
            }
            is MyAddressesEffect.AuthStatusChanged -> {
                // Only the flag is stored; no list or selection is reloaded here.
                currentState.copy(
                    isAuthorized = event.isAuthorized
                )
            }
            is MyAddressesEffect.AddressesUpdated -> {
                // If the selected address is still in the new list, both the selection and the
                // confirm state are kept; otherwise the selection falls back to the original id
                // and confirm is disabled.
                val adressUpdated = event.addresses.any { it.id == selectedAddressId }
                currentState.copy(
                    addressesState = addressesState.copy(
                        addresses = event.addresses,
                        selectedAddressId = if (adressUpdated) selectedAddressId else originalSelectedAddressId,
                        confirmButtonEnabled = if (adressUpdated) addressesState.confirmButtonEnabled else false
                    )
                )
            }
            else -> currentState
        }
    }
}
