/*
 * Builds a no-argument click handler that sends an allow-push click effect tagged with the
 * status-only button type each time it runs.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal fun allowPushStatusOnly(
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = {
                    onEffect(
                        OrderStatusEffect.AllowPush.Click(OrderStatusState.AllowPushButtonType.STATUS_ONLY),
                    )
                }
