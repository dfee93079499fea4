/*
 * Contract for a shared comment-report snackbar signal that can be observed, emitted and reset.
 */
package com.torletor.platform.goods.common.repository

import kotlinx.coroutines.flow.StateFlow

interface ReportCommentSnackbarRepository {
    fun snackbarFlow(): StateFlow<Pair<Throwable?, Boolean>?>
    fun sendSnackbarData()
    fun clearFlow()
}
