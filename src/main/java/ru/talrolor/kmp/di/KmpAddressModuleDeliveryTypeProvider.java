/*
 * Gives the network client the current delivery type by reading the delivery-mode state of the
 * AppAddresses passed in at construction. The state is read on every call, so a mode chosen later
 * is picked up without rebuilding the provider.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.kmp.root.services.AppAddresses;
import com.torletor.platform.netclient.DeliveryTypeProvider;

public final class KmpAddressModuleDeliveryTypeProvider implements DeliveryTypeProvider {

    public final AppAddresses addresses;

    public KmpAddressModuleDeliveryTypeProvider(AppAddresses addresses) {
        this.addresses = addresses;
    }

    // Falls back to delivery when no delivery mode is selected yet
    @Override
    public final DeliveryType get() {
        DeliveryType type;
        // The state value is cast to DeliveryModeData or is null. A mode that is present but
        // carries a null type also reaches the delivery default below.
        DeliveryModeData value = (DeliveryModeData) this.addresses.getDeliveryMode().getValue();
        if (value != null) {
            type = value.getType();
        } else {
            type = null;
        }
        return type == null ? DeliveryType.delivery : type;
    }
}
