/*
 * Declares one-off map-screen side effects. Its only case asks the screen to show the location
 * settings dialog, and it carries an untyped pending intent.
 */
package com.torletor.platform.receivemethod.map

sealed class SelectOnMapSideEffect {

    class ShowLocationSettingsDialog(val pendingIntent: Any) : SelectOnMapSideEffect()
}
