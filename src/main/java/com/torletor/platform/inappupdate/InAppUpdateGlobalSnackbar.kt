/*
 * Snackbar event for a copied promocode, carrying the code that was copied.
 */
package com.torletor.platform.inappupdate

import com.torletor.platform.notify.GlobalSnackbar

sealed interface InAppUpdateGlobalSnackbar : GlobalSnackbar {
    data class PromocodeCopied(val promocode: String) : InAppUpdateGlobalSnackbar
}
