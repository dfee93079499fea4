/*
 * Handles share-link effects by reading the current share data from state. It opens the system
 * share sheet with the link, or shows a broken-link snackbar when no usable link exists. Each
 * effect starts a flow that emits nothing.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import android.content.Context
import android.content.Intent
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ShareCartOnClickMiddleware(
    private val context: Context,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Unit> {

    override fun invoke(effects: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<Unit> {
        return effects.filterIsInstance<CartFinishEffect.ShareCart.ShareLink>()
            .flatMapLatest {
                flow {
                    // Only the first value of the states flow is read, and collection stops after
                    // it.
                    val shareCartData = states.first().shareCartData
                    val shareLink = shareCartData.shareLink
                    // A null, empty or whitespace-only link takes the snackbar branch.
                    if (!shareLink.isNullOrBlank()) {
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(
                                Intent.EXTRA_TEXT,
                                shareCartData.noticeMessage.orEmpty() + "\n" + shareLink
                            )
                        }
                        // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when an
                        // activity is started from a context that is not an activity.
                        Intent.createChooser(intent, null).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.let(context::startActivity)
                    } else {
                        globalSnackbarNotificator.showSnackbar(
                            CartGlobalSnackbar.ShareCartLinkBrokenError,
                            null
                        )
                    }
                }
            }
    }
}
