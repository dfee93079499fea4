/*
 * Defines the navigation commands for the receive-method flow as one sealed hierarchy of `Command`
 * values. Each subtype is either a `data object` singleton with no arguments or a class carrying
 * the values its target screen needs, such as addresses, sources, arguments and back-navigation
 * screen keys. Code that issues or handles a command matches on the subtype and reads its fields.
 */
package com.torletor.platform.receivemethod

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Command
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import com.torletor.platform.receivemethod.search.stores.SearchStoresArguments

/**
 * Because the class is sealed, a `when` over it can be exhaustive, so adding a subtype makes every
 * exhaustive `when` fail to compile until it handles the new case.
 */
sealed class ReceiveMethodCommand : Command {
    data object OpenHome : ReceiveMethodCommand()

    data class OpenEditAddress(
        val selectedAddress: UserAddress,
        val source: AddressDetailsShownSource
    ) : ReceiveMethodCommand()

    data class OpenSearchAddress(val arguments: SearchAddressArguments) : ReceiveMethodCommand()

    data class OpenSearchStores(val arguments: SearchStoresArguments) : ReceiveMethodCommand()

    data class Deeplink(val uri: String) : ReceiveMethodCommand()

    data class BackByKey(
        val screenKey: String
    ) : ReceiveMethodCommand()

    data class BackByAction(
        val screenKey: String
    ) : ReceiveMethodCommand()

    /**
     * `preselectedTab` has no default but follows defaulted parameters, so a caller who skips the
     * defaults must pass it by name.
     */
    data class OpenMyAddresses(
        val source: MyAddressesShownSource,
        val isActionTypeEnabled: Boolean = false,
        val backNavigationScreenKey: String? = null,
        val preselectedTab: MyAddressesPreselectedTab
    ) : ReceiveMethodCommand()

    /**
     * `zoneType` and `backNavigationScreenKey` are nullable but have no defaults, so callers must
     * pass `null` explicitly.
     */
    data class OpenClarifyAddress(
        val selectedAddress: UserAddress,
        val zoneType: String?,
        val source: AddressDetailsShownSource,
        val mapSource: SelectOnMapShownSource,
        val backNavigationScreenKey: String?
    ) : ReceiveMethodCommand()

    /**
     * The default `StoresMapArguments()` is built anew on each construction that omits it.
     */
    data class OpenSelectOnMap(
        val source: SelectOnMapShownSource,
        val deeplink: String? = null,
        val storesArguments: StoresMapArguments = StoresMapArguments(),
        val clearBackStack: Boolean = false
    ) : ReceiveMethodCommand()

    data class CloseMap(val source: SelectOnMapShownSource) : ReceiveMethodCommand()

    /**
     * This is not a data class, so equality is by identity: two instances with the same `source`
     * are not equal.
     */
    class OpenAuthEnterPhone(val source: EnterPhoneSource) : ReceiveMethodCommand()

    data object OpenCatalogFromStartPage : ReceiveMethodCommand()

    data object OpenCardOneFromStartPage : ReceiveMethodCommand()

    data object OpenProfileFromStartPage : ReceiveMethodCommand()

    data object OpenHomeFromStartPage : ReceiveMethodCommand()

    data object OpenHomeFromStartPageShop: ReceiveMethodCommand()

    data object OpenCartFromStartPage : ReceiveMethodCommand()

    data object BackToCheckout : ReceiveMethodCommand()

    data object BackToHomeFromActionPreview : ReceiveMethodCommand()

    data object Exit : ReceiveMethodCommand()

    data object Back : ReceiveMethodCommand()

    data object ExitToPreviousScreen : ReceiveMethodCommand()

    data object BackToStartPage : ReceiveMethodCommand()
}
