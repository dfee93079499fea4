/*
 * Closes the delivery-only sheet and then opens store selection on a map. Because it is a
 * no-argument function object, it can be passed anywhere a plain click callback is expected.
 */
package com.lansatec.clubs.zooclub.content

import com.torletor.platform.goods.availability.deliveryonly.DeliveryOnlySheetFragment
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments

class DeliveryOnlyShowMapAction(
    private val fragment: DeliveryOnlySheetFragment,
) : () -> Unit {

    override fun invoke() {
        // The sheet is dismissed before navigating, and its router and back-navigation key are
        // read afterwards, so both must still be usable once the fragment is dismissed.
        fragment.dismiss()
        fragment.router.navigate(
            ReceiveMethodCommand.OpenSelectOnMap(
                source = SelectOnMapShownSource.STAMPS_ONLY_DELIVERY,
                arguments =
                StoresMapArguments(
                    isReceiveMethodDeliveryToStoreEnabled = true,
                    backNavigationScreenKey = fragment.backNavigationScreenKey,
                ),
            ),
        )
    }
}
