/*
 * Shows a global snackbar with diagnostics built by AppErrorDiagnosticsMapper from the error and
 * trigger method; a null error attaches null diagnostics.
 */
package com.lansatec.core.error.android.analytics

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator

suspend fun GlobalSnackbarNotificator.showSnackbarWithError(
    snackbar: GlobalSnackbar,
    error: BaseError?,
    errorTriggerMethod: String?
) {
    showSnackbar(
        snackbar = snackbar,
        diagnostics = AppErrorDiagnosticsMapper.from(
            error = error,
            errorTriggerMethod = errorTriggerMethod
        )
    )
}
