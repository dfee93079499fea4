/*
 * Turns a profile failure into the shared network error model and then into snackbar text. The
 * error type is picked from the failure's reason, and the text is left entirely to the formatter
 * it is given.
 */
package com.torletor.platform.profile.settings.mapper

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter

internal fun ProfileFailure.toBaseError(): BaseNetworkError {
    // The when must cover every reason. Only SERVER keeps the failure's code and message. Every
    // other reason maps to a fixed InternetError constant and drops them.
    return when (reason) {
        ProfileFailureReason.SERVER -> {
            ApiErrorNew(
                code = code,
                message = message,
            )
        }
        ProfileFailureReason.TIMEOUT -> InternetError.SOCKET_TIMEOUT
        ProfileFailureReason.NO_CONNECTION -> InternetError.CONNECT
        ProfileFailureReason.WAF -> InternetError.WAF_BAN
        ProfileFailureReason.UNKNOWN -> InternetError.OTHER
    }
}

internal fun ProfileFailure.toSnackbarText(
    formatter: ProfileErrorTextFormatter
): String {
    // Converts first, so the snackbar text always matches the toBaseError mapping above.
    return formatter.getSnackbarErrorText(toBaseError())
}
