/*
 * Keeps the report-comment snackbar signal in one MutableStateFlow and exposes it read-only.
 * Sending sets a no-error value, and clearing resets it to null.
 */
package com.torletor.platform.goods.common.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ReportCommentSnackbarRepositoryImpl : ReportCommentSnackbarRepository {

    /**
     * Null means nothing pending; a Pair carries an optional error and a flag.
     */
    private val snackbarFlow = MutableStateFlow<Pair<Throwable?, Boolean>?>(null)
    override fun snackbarFlow(): StateFlow<Pair<Throwable?, Boolean>?> = snackbarFlow.asStateFlow()

    override fun sendSnackbarData() {
        // Always writes Pair(null, false). StateFlow drops equal values, so a second send before
        // clearFlow reaches no collector.
        snackbarFlow.value = Pair(null, false)
    }

    override fun clearFlow() {
        snackbarFlow.value = null
    }
}
