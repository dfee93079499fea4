/*
 * Declares the Dagger factory for the edit-address subcomponent. Being a fun interface, it can be
 * a lambda. create returns the generated implementation, which is aliased on import because its
 * name holds a dollar sign.
 */
package com.torletor.platform.receivemethod.editaddress

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.di.`DaggerReceiveMethodComponent$EditAddressSubComponentImpl` as EditAddressSubComponentImpl
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

interface EditAddressComponent {
    fun interface Factory {

        fun create(
            selectedAddress: UserAddress,
            displayMode: EditAddressDisplayMode,
            source: AddressDetailsShownSource,
            mapSource: SelectOnMapShownSource,
            editAddressArgument: EditAddressStringArgument,
        ): EditAddressSubComponentImpl
    }
}
