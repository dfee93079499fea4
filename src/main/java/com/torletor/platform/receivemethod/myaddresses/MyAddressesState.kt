/*
 * Immutable screen state split into an address section and a store section, each keeping current,
 * original and previous selections plus its own confirm-button flag.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore

/**
 * Only isStoresTabEnabled has a default (true), so every other field must be given when building
 * the state.
 */
data class MyAddressesState(
    val initCompleted: Boolean,
    val isLoading: Boolean,
    val isRequestLoading: Boolean,
    val addressesState: AddressesState,
    val storesState: StoresState,
    val fullscreenLoadError: Throwable?,
    val isStoresTabEnabled: Boolean = true,
    val selectedTab: Int,
    val isDeliveryActive: Boolean,
    val isStartFromCheckout: Boolean,
    val backNavigationScreenKey: String,
    val useOnlineReceiveFlow: Boolean,
    val isAuthorized: Boolean,
) {
    /**
     * Selection ids are nullable Longs, so an address selection can be absent.
     */
    data class AddressesState(
        val addresses: List<UserAddress>,
        val selectedAddressId: Long?,
        val originalSelectedAddressId: Long?,
        val previousSelectedAddressId: Long?,
        val confirmButtonEnabled: Boolean,
    )

    /**
     * Store ids are Strings rather than the Long ids used for addresses.
     */
    data class StoresState(
        val stores: List<UserStore>,
        val selectedStoreId: String?,
        val previousSelectedStoreId: String?,
        val originalSelectedStoreId: String?,
        val storeLegend: List<StoreLegend>,
        val confirmButtonEnabled: Boolean,
        val deleteDialogState: DeleteDialogState,
    ) {
        /**
         * A new dialog state starts at step 1 unless another step is passed.
         */
        data class DeleteDialogState(
            val isShow: Boolean,
            val storeId: String?,
            val step: Int = 1,
        )
    }
}
