/*
 * One-off start page events; the only one carries an untyped pending intent for a location
 * settings dialog.
 */
package com.torletor.platform.startpage.startpage

sealed interface StartPageSideEffect {
    data class ShowLocationSettingsDialog(
        val pendingIntent: Any
    ) : StartPageSideEffect
}
