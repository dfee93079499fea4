/*
 * Defines every user or screen event the profile data screen can send as one closed set. Events
 * that carry no data are singletons, while those that carry input hold it as a value.
 */
package com.torletor.platform.profile.mydata.intent

import android.net.Uri
import com.lansatec.core.error.errors.PermissionError
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE

/**
 * Because the interface is sealed, a `when` over it with no else branch must name every variant,
 * so adding an intent makes such handlers fail to compile until they cover it.
 */
sealed interface MyDataIntent {
    data object Back : MyDataIntent
    data object CopyLogin : MyDataIntent
    data object Reload : MyDataIntent
    data object Show : MyDataIntent
    data object Name : MyDataIntent
    data object LoyaltyRules : MyDataIntent
    data object Support : MyDataIntent
    data object MaxClosed : MyDataIntent
    data object MaxConfirm : MyDataIntent
    data object MaxFaq : MyDataIntent
    data object MaxPressed : MyDataIntent
    data object MaxShown : MyDataIntent
    data object ChangePhone : MyDataIntent
    data object AddEmail : MyDataIntent
    data object EditEmail : MyDataIntent
    data object PermissionSettings : MyDataIntent
    data object OpenSessions : MyDataIntent
    data object ReloadSessions : MyDataIntent
    data object Logout : MyDataIntent
    /**
     * Show and Hide variants are separate objects, so confirming an action uses its own intent,
     * such as Logout.
     */
    data object ShowLogout : MyDataIntent
    data object HideLogout : MyDataIntent
    data object DeleteAvatar : MyDataIntent
    data object DeleteAccount : MyDataIntent
    data object ShowDeleteAccount : MyDataIntent
    data object HideDeleteAccount : MyDataIntent
    data object ShowDeleteAvatar : MyDataIntent
    data object HideDeleteAvatar : MyDataIntent
    data object HideBirthday : MyDataIntent
    data object ConfirmBirthday : MyDataIntent
    /**
     * One intent both opens and closes a sheet: isShow true shows the given type, and false hides
     * it.
     */
    data class Sheet(val type: BOTTOM_SHEET_TYPE, val isShow: Boolean) : MyDataIntent
    data class PermissionDenied(val error: PermissionError) : MyDataIntent
    data class ChangeAvatar(val uri: Uri) : MyDataIntent
    data class ShowBirthday(val millis: Long) : MyDataIntent
    /**
     * As a data class, two ChangeSex(2) instances compare equal, unlike distinct objects of an
     * ordinary class.
     */
    data class ChangeSex(val sexId: Int) : MyDataIntent
    data class ConfirmEmail(val email: String) : MyDataIntent
}
