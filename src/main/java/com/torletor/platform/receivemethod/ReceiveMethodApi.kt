/*
 * Exposes the receive-method feature as a Component with five factories, for the edit-address,
 * my-addresses, address-search, map-selection and store-search components. Consumers get each
 * screen's factory through this interface.
 */
package com.torletor.platform.receivemethod

import com.lansatec.feature.api.Component
import com.torletor.platform.receivemethod.editaddress.EditAddressComponent
import com.torletor.platform.receivemethod.map.SelectOnMapComponent
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent
import com.torletor.platform.receivemethod.search.address.SearchAddressComponent
import com.torletor.platform.receivemethod.search.stores.SearchStoresComponent

interface ReceiveMethodApi : Component {
    val editAddressComponentFactory: EditAddressComponent.Factory

    val myAddressesComponentFactory: MyAddressesComponent.Factory

    val searchAddressComponentFactory: SearchAddressComponent.Factory

    val selectOnMapComponentFactory: SelectOnMapComponent.Factory

    val searchStoresComponentFactory: SearchStoresComponent.Factory
}
