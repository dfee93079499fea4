/*
 * Builds a middleware that shows global snackbars for two failure effects and emits nothing
 * downstream. A failed next-page load shows a fixed page-loading snackbar. A failed sort maps its
 * service error to a platform error and shows the text that the shared formatter builds from it.
 */
package com.torletor.platform.goods.comments.all.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.comments.all.mapper.toPlatformError
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.flow

internal fun commentsAllSnackbarMiddleware(
    notificator: GlobalSnackbarNotificator,
    formatter: GoodsErrorTextFormatter,
): CommentsAllMiddleware =
    { actions, _ ->
        flow {
            actions.collect { action ->
                when (action) {
                    is CommentsAllEffect.NextPageFailed -> notificator.showSnackbar(GoodsGlobalSnackbar.PageLoadingFailed, null)
                    is CommentsAllEffect.SortFailed -> {
                        // toPlatformError is applied first so that the formatter receives a
                        // BaseNetworkError rather than the reviews-service error type.
                        val snackbar = GoodsGlobalSnackbar.SnackbarError(formatter.getSnackbarErrorText(action.error.toPlatformError()))
                        notificator.showSnackbar(snackbar, null)
                    }
                    else -> Unit
                }
            }
        }
    }
