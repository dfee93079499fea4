/*
 * Implements the shared AddressStorage by reading and writing each property directly on
 * PreferencesApi, with no local copy, so every get reflects the latest stored value.
 */
package com.torletor.platform.services.addresses.kmp

import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.preferences.PreferencesApi

/**
 * `AddressStorage` (KMP) поверх сохранённого платформенного `PreferencesApi` —
 * `deliveryType`/`marketType`/`selectedZone`/`storeId` берутся/сохраняются через него.
 */
class PreferencesAddressStorage(
    private val preferences: PreferencesApi,
) : AddressStorage {

    override var deliveryType: DeliveryType
        get() = preferences.deliveryType
        set(value) {
            preferences.deliveryType = value
        }

    /**
     * Stored in the analyticsDataMarketType preference, so code reading that preference sees the
     * same value.
     */
    override var marketType: String?
        get() = preferences.analyticsDataMarketType
        set(value) {
            preferences.analyticsDataMarketType = value
        }

    /**
     * Likewise shares the analyticsDataSelectedZone preference, and null passes through on both
     * get and set.
     */
    override var selectedZone: String?
        get() = preferences.analyticsDataSelectedZone
        set(value) {
            preferences.analyticsDataSelectedZone = value
        }

    override var storeId: Int?
        get() = preferences.storeId
        set(value) {
            preferences.storeId = value
        }
}
