/*
 * Makes a handler that cancels the refresh job held at call time.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Job

/**
 * A null holder value makes the call do nothing.
 */
private fun CancelJobActionFun(cmsStructureRefreshJobHolder: MutableState<Job?>): () -> Unit =
    { cmsStructureRefreshJobHolder.value?.cancel() }
