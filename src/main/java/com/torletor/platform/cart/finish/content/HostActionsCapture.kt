/*
 * Stores each host embedding actions object it receives in a state holder, replacing the previous
 * one, so refresh can be called on it later.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

private class HostActionsCapture(
    private val state: MutableState<CmsHostEmbeddingActions?>,
) : (CmsHostEmbeddingActions) -> Unit {

    override operator fun invoke(actions: CmsHostEmbeddingActions) {
        state.value = actions
    }
}
