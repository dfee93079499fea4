/*
 * Builds a handler that runs the block only when the captured state does not have screen
 * interaction locked.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.OrderStatusViewState

internal fun invokeWhenUnlocked(
    state: OrderStatusViewState,
    block: () -> Unit,
): () -> Unit = { if (!state.isScreenInteractionLocked) block() }
