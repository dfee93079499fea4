/*
 * Builds the edit-address ViewModel through a dependency component. It passes along the selected
 * address, the display mode, both source values and a string argument that wraps the zone type and
 * back-navigation key. Each create call builds a fresh component, and the ViewModel comes from
 * that component's provider.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

/**
 * ViewModel factory for creating an instance of [EditAddressViewModel].
 */
class EditAddressViewModelFactory(
    private val factory: EditAddressComponent.Factory,
    private val selectedAddress: UserAddress,
    private val displayMode: EditAddressDisplayMode,
    private val source: AddressDetailsShownSource,
    private val mapSource: SelectOnMapShownSource,
    private val zoneType: String?,
    private val backNavigationScreenKeyForEditAddress: String
) : ViewModelProvider.Factory {

    /**
     * The requested model class is not consulted; this factory only produces the edit-address
     * ViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(
            selectedAddress = selectedAddress,
            displayMode = displayMode,
            source = source,
            mapSource = mapSource,
            editAddressArgument = EditAddressStringArgument(
                zoneType = zoneType,
                editAddressBackNavigation = backNavigationScreenKeyForEditAddress
            )
        )

        // The provider's result is cast unchecked to T, so asking this factory for any other
        // ViewModel class fails only where the result is used.
        return component.providesViewModelProvider.get() as T
    }
}
