/*
 * Asks the CMS host to retry loading, and does nothing until the host has delivered its embedding
 * actions into shared state.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

internal class ZooClubRetryAction(
    private val cmsHostEmbeddingActions: MutableState<CmsHostEmbeddingActions?>,
) : () -> Unit {

    override fun invoke() {
        cmsHostEmbeddingActions.value?.retry()
    }
}
