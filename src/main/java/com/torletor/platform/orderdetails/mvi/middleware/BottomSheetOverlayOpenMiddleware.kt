/*
 * Middleware that asks the global overlay host to open whenever one of a fixed set of
 * order-details effects arrives. The request goes through openRequests.tryEmit, which never
 * suspends, so a request that cannot be accepted immediately is dropped.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Открывает универсальную модалку при эмите определённых эффектов.
 * Сам middleware эффектов не эмитит.
 */
class BottomSheetOverlayOpenMiddleware :
    (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        state: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        // transformLatest cancels unfinished handling when a newer effect comes, but this block
        // never suspends, so each effect completes.
        return effects.transformLatest { effect ->
            val shouldOpenOverlay = when (effect) {
                is OrderDetailsEffect.BottomSheet.State -> false
                // Comment picker, summary, missing product, comment and receipts list effects open
                // the overlay; everything else does not.
                OrderDetailsEffect.OnCommentToPickerClicked,
                is OrderDetailsEffect.OnSummaryClicked,
                OrderDetailsEffect.NoProduct.Open,
                OrderDetailsEffect.Comment.Open,
                OrderDetailsEffect.Receipt.OpenReceiptsList -> true

                else -> false
            }
            if (shouldOpenOverlay) {
                GlobalOverlayHostRegistry.openRequests.tryEmit(Unit)
            }
        }
    }
}
