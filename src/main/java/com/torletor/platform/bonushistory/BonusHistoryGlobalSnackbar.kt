/*
 * Global snackbar message types for bonus history; PagingError carries its display text.
 */
package com.torletor.platform.bonushistory

import com.torletor.platform.notify.GlobalSnackbar

interface BonusHistoryGlobalSnackbar: GlobalSnackbar {

    data class PagingError(
        val text: String
    ): BonusHistoryGlobalSnackbar
}
