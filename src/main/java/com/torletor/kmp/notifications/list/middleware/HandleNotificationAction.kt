/*
 * Turns a pressed notification button into one effect sent into the producer channel. The item
 * must carry a button, or checkNotNull throws IllegalStateException. A REDIRECT button opens the
 * auth screen for the auth link, copies a non-blank promo code if there is one, or else opens the
 * URL as a deep link. The auth check comes first, so an auth link with a promo code still opens
 * the auth screen. A COPY button always asks for a copy.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationButtonAction
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun ProducerScope<NotificationsListStoreEffect>.handleNotificationAction(
    action: NotificationsListEffect.NotificationActionPressed,
) {
    val item = action.item
    val button = checkNotNull(item.button)
    val promo = item.promoCode
    // If the collecting coroutine was cancelled, this throws CancellationException so that no
    // effect is sent.
    currentCoroutineContext().ensureActive()
    when (button.action) {
        NotificationButtonAction.REDIRECT -> {
            // A null redirect URL becomes an empty string, so an item with no URL and no promo
            // opens an empty deep link.
            val url = button.redirectUrl.orEmpty()
            when {
                // Ссылка авторизации открывает экран входа.
                url.equals("lentochka://auth", ignoreCase = true) -> {
                    emitAction(NotificationsListEffect.OpenAuth)
                }
                // Если есть промокод, он копируется вместо перехода по ссылке.
                promo != null && promo.isNotBlank() -> {
                    send(
                        NotificationsListStoreEffect.CopyReady(
                            item = item,
                            promoCode = promo,
                        ),
                    )
                }
                else -> {
                    emitAction(NotificationsListEffect.OpenDeepLink(url))
                }
            }
        }
        NotificationButtonAction.COPY -> {
            // A null promo code still produces CopyReady, with an empty code.
            send(
                NotificationsListStoreEffect.CopyReady(
                    item = item,
                    promoCode = promo.orEmpty(),
                ),
            )
        }
    }
}
