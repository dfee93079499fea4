/*
 * User actions on the add-email screen: save an entered email, go back, screen opened.
 */
package com.torletor.platform.profile.userEmail.addEmail.intent

sealed interface AddEmailIntent {

    data class Save(val email: String) : AddEmailIntent

    data object Back : AddEmailIntent

    data object ScreenOpen : AddEmailIntent
}
