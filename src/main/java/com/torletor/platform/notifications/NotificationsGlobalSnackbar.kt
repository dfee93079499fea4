/*
 * Closed set of notification snackbar events: clipboard copy succeeded or failed, and
 * authentication succeeded.
 */
package com.torletor.platform.notifications

import com.torletor.platform.notify.GlobalSnackbar

public sealed interface NotificationsGlobalSnackbar : GlobalSnackbar {
    public data object ClipboardCopySuccess : NotificationsGlobalSnackbar
    public data object ClipboardCopyFail : NotificationsGlobalSnackbar
    public data object AuthSuccess : NotificationsGlobalSnackbar
}
