/*
 * Builds the pull-to-refresh handler, which reports a pull-to-refresh reload trigger and then asks
 * the currently held CMS embedding actions to refresh.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect

/**
 * If no actions are held yet, only the trigger is sent.
 */
private fun PullToRefreshHandlerFun(
    cmsEmbeddingActionsHolder: MutableState<CmsHostEmbeddingActions?>,
    onContentReloadTrigger: (ContentReloadTriggerEffect) -> Unit
): () -> Unit = {
    onContentReloadTrigger(ContentReloadTriggerEffect.PullToRefresh)
    cmsEmbeddingActionsHolder.value?.refresh()
}
