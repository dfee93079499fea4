/*
 * Forwards two separate stored flags to PreferencesApi: whether the order should be left at the
 * door, and whether the notice about that option being disabled has already been shown; each pair
 * of methods reads and saves one flag, and nothing here links the two.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.preferences.PreferencesApi

/**
 * Implementation of [UserLeaveOrderAtDoorSettings] using [PreferencesApi].
 */
class UserLeaveOrderAtDoorSettingsImpl(
    private val preferencesApi: PreferencesApi
) : UserLeaveOrderAtDoorSettings {

    override fun isLeaveOrderAtDoor(): Boolean =
        preferencesApi.isLeaveOrderAtDoorChecked

    override fun saveLeaveOrderAtDoor(leaveOrderAtDoor: Boolean) =
        preferencesApi.saveLeaveOrderAtDoor(leaveOrderAtDoor)

    override fun isDisabledNoticeShowed(): Boolean =
        preferencesApi.isLeaveOrderAtDoorDisabledNoticeShowed

    override fun saveIsDisabledNoticeShowed(isShowed: Boolean) =
        preferencesApi.saveIsLeaveOrderAtDoorDisabledNoticeShowed(isShowed)
}
