/*
 * Models the user actions and lifecycle changes the enable-notifications screen reports as
 * intents.
 */
package com.torletor.platform.enable.notifications.intent

import com.torletor.platform.view.state.LifecycleState

sealed interface EnableIntent {

    data object SettingsClick : EnableIntent

    data object CloseClick : EnableIntent

    data class LifecycleChanged(val state: LifecycleState) : EnableIntent
}
