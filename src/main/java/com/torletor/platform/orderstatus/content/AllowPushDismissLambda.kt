/*
 * Builds a dismiss handler that puts each given session id, unchanged, into an allow-push dismiss
 * effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun allowPushDismiss(
    onEffect: (OrderStatusEffect) -> Unit,
): (String) -> Unit = { sessionId ->
                    onEffect(OrderStatusEffect.AllowPush.Dismiss(sessionId))
                }
