/*
 * Defines the auth flow's global snackbars, success and SMS-entry error, each with text.
 */
package com.torletor.platform.auth

import com.torletor.platform.notify.GlobalSnackbar

sealed interface AuthGlobalSnackbar : GlobalSnackbar {
    data class AuthSuccess(val text: String) : AuthGlobalSnackbar

    data class EnterSmsError(val text: String) : AuthGlobalSnackbar
}
