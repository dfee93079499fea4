/*
 * Wraps a callback so each new CMS embedding actions object is stored in the holder and then
 * forwarded.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

/**
 * The holder is written first, so the listener already sees it updated.
 */
private fun CmsActionsCaptureFun(
    holder: MutableState<CmsHostEmbeddingActions?>,
    onActionsChanged: (CmsHostEmbeddingActions) -> Unit
): (CmsHostEmbeddingActions) -> Unit = { actions -> holder.value = actions; onActionsChanged(actions) }
