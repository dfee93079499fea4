/*
 * Stores the embedding actions handed over by the CMS host in shared Compose state, where the
 * refresh and retry actions read them.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

internal class ZooClubEmbeddingActionsSetter(
    private val state: MutableState<CmsHostEmbeddingActions?>,
) : (CmsHostEmbeddingActions) -> Unit {

    override fun invoke(actions: CmsHostEmbeddingActions) {
        state.value = actions
    }
}
