/*
 * Turns the notifications-enabled flag into an IsEnabled effect that carries the same value, for
 * true and false alike.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.NotificationsEffect

internal class NotificationsEnabledEffectMapper : Function1<Boolean, NotificationsEffect> {

    override fun invoke(enabled: Boolean): NotificationsEffect = NotificationsEffect.IsEnabled(enabled)
}
