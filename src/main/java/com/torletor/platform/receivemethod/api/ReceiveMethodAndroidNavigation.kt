/*
 * Declares the navigation commands the receive-method screens call, such as opening screens, going
 * back, exiting and starting authorization. Most navigate methods take a ready fragment instance,
 * while backTo and backToAction take string identifiers.
 */
package com.torletor.platform.receivemethod.api

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.receivemethod.editaddress.EditAddressFragment
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.receivemethod.search.address.SearchAddressFragment
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment

interface ReceiveMethodAndroidNavigation {

    fun navigateToEditAddress(fragment: EditAddressFragment)

    // Starts re-authorization only when the condition holds
    fun startReAuthorization(condition: () -> Boolean) {
        // The condition is invoked once, at call time. If it returns false, nothing happens and
        // the no-argument startReAuthorization is not reached.
        if (condition.invoke()) startReAuthorization()
    }

    /**
     * This abstract overload does the actual work, and the conditional default method delegates to
     * it.
     */
    fun startReAuthorization()

    fun navigateToDeeplink(link: String)

    fun openAuthEnterPhone(source: EnterPhoneSource)

    fun openHome()

    fun openCatalogFromStartPage()

    fun openProfileFromStartPage()

    fun openCartFromStartPage()

    fun openCardOneFromStartPage()

    fun backToStartPage()

    fun closeMap(source: SelectOnMapShownSource)

    fun navigateToMyAddresses(fragment: MyAddressesFragment)

    fun navigateToSearchAddress(fragment: SearchAddressFragment)

    /**
     * This is the only navigate method that lets the caller decide whether the transaction joins
     * the back stack.
     */
    fun navigateToSelectOnMap(fragment: SelectOnMapFragment, isAddToBackStack: Boolean)

    fun navigateToSearchStores(fragment: SearchStoresFragment)

    fun backToCheckout()

    fun back()

    fun exitToPreviousScreen()

    fun exit()

    fun backTo(destination: String)

    fun backToAction(actionId: String)

    fun backToHomeFromActionPreview()

    fun openHomeFromStartPageShop()

    fun openHomeFromStartPage()
}
