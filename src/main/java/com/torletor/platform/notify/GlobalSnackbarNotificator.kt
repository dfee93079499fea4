package com.torletor.platform.notify

import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload

/**
 * Global app-level notificator used by screens that should display snackbar.
 */
public interface GlobalSnackbarNotificator {
    /**
     * Publish snackbar event to global host.
     */
    public fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload? = null)
}
