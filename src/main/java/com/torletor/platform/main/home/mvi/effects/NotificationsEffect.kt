/*
 * Effects for checking notifications and reporting whether they're enabled.
 */
package com.torletor.platform.main.home.mvi.effects

sealed interface NotificationsEffect : HomeEffect {
    data object CheckEnabled : NotificationsEffect
    data class IsEnabled(val enable: Boolean) : NotificationsEffect
}
