/*
 * Builds a check that combines the hidden drag offset with the CMS host's refreshing flag.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState

/**
 * With threshold 100, an offset of -40 gives true because -40 >= -100, while -150 falls back to
 * isRefreshing; a null host state counts as false.
 */
private fun CmsRefreshingCheckFun(
    hiddenDragOffset: MutableFloatState,
    cmsPullToRefreshThresholdPx: Float,
    cmsHostStateHolder: MutableState<CmsConstructorHostState?>
): () -> Boolean = {
    hiddenDragOffset.floatValue >= -cmsPullToRefreshThresholdPx || (cmsHostStateHolder.value?.isRefreshing ?: false)
}
