/*
 * Adapts a CmsHostEmbeddingActions callback into a function object by forwarding each call to the
 * wrapped lambda unchanged.
 */
package com.torletor.platform.combo.combodetails.android.content

import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

internal class CmsActionsHandler(
    private val handler: (CmsHostEmbeddingActions) -> Unit
) : (CmsHostEmbeddingActions) -> Unit {

    override fun invoke(actions: CmsHostEmbeddingActions) = handler(actions)
}
