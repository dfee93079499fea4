/*
 * Helpers that map websocket connection and subscription statuses to colour resources, and that
 * decide whether a connection counts as active, for the view-state mapper.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.annotation.ColorRes
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState

/**
 * Accepts any enum, so both status types share one mapping. Values not listed, including those of
 * other enum types, fall through to the failed colour.
 */
@ColorRes
internal fun Enum<*>.mapStatusColor(): Int {
    return when (this) {
        DevelopSettingsState.WsConnectionStatus.CONNECTING -> R.color.lp_profile_ws_status_connecting
        DevelopSettingsState.WsConnectionStatus.CONNECTED,
        DevelopSettingsState.WsConnectionStatus.SUBSCRIBED,
        DevelopSettingsState.WsSubscriptionStatus.SUBSCRIBED -> R.color.lp_profile_ws_status_connected
        DevelopSettingsState.WsConnectionStatus.DISCONNECTED,
        DevelopSettingsState.WsSubscriptionStatus.UNSUBSCRIBED -> R.color.lp_profile_ws_status_disconnected
        else -> R.color.lp_profile_ws_status_failed
    }
}

public fun DevelopSettingsState.WsConnectionStatus.isActive(): Boolean {
    return when (this) {
        DevelopSettingsState.WsConnectionStatus.CONNECTING,
        DevelopSettingsState.WsConnectionStatus.CONNECTED,
        DevelopSettingsState.WsConnectionStatus.SUBSCRIBED -> true
        else -> false
    }
}
