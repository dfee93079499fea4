/*
 * Maps the can-accept-early setting onto PreferencesApi: the getter reads the stored flag and
 * saveCanAcceptEarly forwards the new value, so the setting lasts as long as that store keeps it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.preferences.PreferencesApi

/**
 * Implementation of [UserCanAcceptEarlySettings] using [PreferencesApi].
 */
class UserCanAcceptEarlySettingsImpl(
    private val preferencesApi: PreferencesApi
) : UserCanAcceptEarlySettings {

    override fun isCanAcceptEarlyChecked(): Boolean =
        preferencesApi.isCanAcceptEarlyChecked

    override fun saveCanAcceptEarly(canAccept: Boolean) =
        preferencesApi.saveCanAcceptEarly(canAccept)
}
