/*
 * Global snackbar variants for the children feature; the only one shown carries error text.
 */
package com.torletor.platform.children

import com.torletor.platform.notify.GlobalSnackbar

sealed interface ChildrenGlobalSnackbar : GlobalSnackbar {
    data class Error(val text: String) : ChildrenGlobalSnackbar
}
