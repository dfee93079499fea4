/*
 * Maps each SelectOnMapState to the bottom sheet view state, working as a plain function. It
 * derives the button's enabled, loading and visible flags and its text from the selected tab, the
 * store list status, the address cell state and the loading flags. The button text comes from a
 * chain of cases checked in order, first on the stores tab and then on the address tab.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.useraddress.data.TypedStoreWrapper

class BottomSheetViewStateMapper(
    private val context: Context,
    private val storesMapArguments: StoresMapArguments
) : (SelectOnMapState) -> SelectOnMapViewState.BottomSheetState {

    override fun invoke(state: SelectOnMapState): SelectOnMapViewState.BottomSheetState {
        val canShowMarker = state.cameraState == SelectOnMapCameraState.IDLE
        val addressCellState = state.addressState.toAddressCellState()

        // On the stores tab, the button stays enabled while the status is anything other than
        // Success, such as loading or an error. After Success, it needs a selected store.
        val buttonActive: Boolean = if (state.isStoresTabSelected) {
            state.storesState.status != StoresState.Status.Success ||
                    state.storesState.selectedStore != null
        } else {
            // On the address tab, a null canDeliverToAddress counts as deliverable, and only an
            // explicit false disables the button. SpecifyHouse falls into the else case and is
            // enabled when no receive methods are loading.
            when (addressCellState) {
                is AddressCellState.Address ->
                    state.canDeliverToAddress != false && !state.loadingReceiveMethods

                is AddressCellState.ManualEdit -> false
                is AddressCellState.Loading -> false
                else -> !state.loadingReceiveMethods
            }
        }
        // On the stores tab, ErrorLoading also shows the button as loading.
        val buttonLoading: Boolean = if (state.isStoresTabSelected) {
            state.storesState.status == StoresState.Status.ErrorLoading ||
                    state.storesState.status == StoresState.Status.Loading ||
                    state.confirmingAddress
        } else {
            state.loadingReceiveMethods || state.confirmingAddress
        }
        // The button shows only while the camera is idle, no location dialog is open and the map
        // has loaded. This also drives isExpanded.
        val buttonVisible = canShowMarker &&
                !state.isLocationDialogShown &&
                state.isMapLoaded

        return SelectOnMapViewState.BottomSheetState(
            isExpanded = buttonVisible,
            isButtonLoading = buttonLoading,
            buttonText = getBottomSheetButtonText(
                state = state,
                addressCellState = addressCellState
            ),
            buttonEnabled = buttonActive,
            dataSet = state.bottomSheetDataSet
        )
    }

    @Suppress("ComplexCondition")
    private fun getBottomSheetButtonText(
        state: SelectOnMapState,
        addressCellState: AddressCellState?
    ): String {
        // When the stores tab is reached from the ActionPreviewFragment screen, the text is always
        // "select store", even if there are errors or no store is selected.
        val textId = if (
            state.isStoresTabSelected &&
            storesMapArguments.backNavigationScreenKey == ACTION_PREVIEW_FRAGMENT_SCREEN_KEY
        ) {
            R.string.lp_receive_method_select_store
        } else {
            when {
                // Errors in the store list or in the stock search show retry before any check on
                // the selected store.
                state.isStoresTabSelected && state.storesState.isError -> {
                    R.string.lp_receive_method_retry
                }

                state.isStoresTabSelected &&
                        state.storesState.searchStockState?.status?.isError() == true -> {
                    R.string.lp_receive_method_retry
                }

                // With no store selected, "no stores here" is shown only when simplified filters
                // are on and no store matches the current filters. Otherwise the text is "choose
                // store".
                state.isStoresTabSelected && state.storesState.selectedStore == null -> {
                    if (state.storesState.stores.any { it.isMatchFilter(state) }) {
                        R.string.lp_receive_method_choose_store
                    } else {
                        if (state.useSimplifiedMapStoreFilters) {
                            R.string.lp_receive_method_no_stores_here
                        } else {
                            R.string.lp_receive_method_choose_store
                        }
                    }
                }

                // The two selection branches cover every remaining stores-tab state, so the later
                // branches run only on the address tab.
                state.isStoresTabSelected && state.storesState.selectedStore != null -> {
                    if (state.storesState.searchStockState == null) {
                        R.string.lp_receive_method_view_product
                    } else {
                        R.string.lp_receive_method_select_store
                    }
                }

                !state.isStoresTabSelected && addressCellState is AddressCellState.SpecifyHouse -> {
                    R.string.lp_receive_method_specify_the_house
                }

                // Only an explicit true shows "delivery to". A null canDeliverToAddress shows the
                // won't-deliver text even though the button may be enabled.
                state.addressState is AddressState.Success -> {
                    if (state.canDeliverToAddress == true) {
                        R.string.lp_receive_method_delivery_to
                    } else {
                        R.string.lp_receive_method_we_won_t_deliver_here
                    }
                }

                else -> R.string.lp_receive_method_resume
            }
        }
        return context.getString(textId)
    }

    /**
     * Runs a store through the filters currently selected in the stores state.
     */
    private fun TypedStoreWrapper.isMatchFilter(state: SelectOnMapState): Boolean {
        return state.storesState.filterStore(
            store = store,
            filters = state.storesState.selectedFilters,
            useSimplifiedMapStoreFilters = state.useSimplifiedMapStoreFilters
        )
    }

}

/**
 * Compared with the back-navigation screen key from storesMapArguments to pick the fixed "select
 * store" text.
 */
private const val ACTION_PREVIEW_FRAGMENT_SCREEN_KEY = "ActionPreviewFragment"
