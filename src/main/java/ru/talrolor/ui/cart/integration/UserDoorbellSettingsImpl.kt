/*
 * Maps the without-doorbell setting onto PreferencesApi: the getter reads the stored flag and
 * saveWithoutDoorbell forwards the new value, so this class itself keeps no state at all.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.preferences.PreferencesApi

/**
 * Implementation of [UserDoorbellSettings] using [PreferencesApi].
 */
class UserDoorbellSettingsImpl(
    private val preferencesApi: PreferencesApi
) : UserDoorbellSettings {

    override fun isWithoutDoorbellChecked(): Boolean =
        preferencesApi.isWithoutDoorbellChecked

    override fun saveWithoutDoorbell(withoutDoorbell: Boolean) =
        preferencesApi.saveWithoutDoorbell(withoutDoorbell)
}
