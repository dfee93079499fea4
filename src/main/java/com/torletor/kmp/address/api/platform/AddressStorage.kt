package com.torletor.kmp.address.api.platform

import com.torletor.kmp.receivemethod.data.DeliveryType

/**
 * Address preferences storage, implemented on the platform side.
 */
interface AddressStorage {
    var storeId: Int?
    var deliveryType: DeliveryType
    var marketType: String?
    var selectedZone: String?
}
