package ru.talrolor.ui.auth.di

import com.torletor.platform.preferences.PreferencesApi

class ToggleAuthorizationAction(
    private val api: PreferencesApi,
    private val callback: (forcedSend: Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // A resend is forced only when the user was not authorized before
        val forcedSend = !api.getIsAuthorized()
        // The old flag must be read before this call, or forcedSend would always be false.
        api.setIsAuthorized()
        callback(forcedSend)
    }
}
