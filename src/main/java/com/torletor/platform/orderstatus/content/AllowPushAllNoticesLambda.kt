/*
 * Builds a no-argument click handler that sends an allow-push click effect tagged with the
 * all-notices button type each time it runs.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal fun allowPushAllNotices(
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = {
                    onEffect(
                        OrderStatusEffect.AllowPush.Click(OrderStatusState.AllowPushButtonType.ALL_NOTICES),
                    )
                }
