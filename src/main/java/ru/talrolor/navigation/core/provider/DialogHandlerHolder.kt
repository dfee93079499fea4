/*
 * Mutable slot for an optional NavigationActivityDialogHandler, null until a caller assigns it.
 */
package ru.talrolor.navigation.core.provider

import ru.talrolor.activity.NavigationActivityDialogHandler

class DialogHandlerHolder {
    var handler: NavigationActivityDialogHandler? = null
}
