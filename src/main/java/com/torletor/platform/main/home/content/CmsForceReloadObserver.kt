/*
 * Composable wrapper that passes the force-reload seed, host state, start page query and embedding
 * actions straight to ObserveCmsStructureForceReload, unchanged and in the same order, adding no
 * logic of its own.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

@Composable
private fun CmsForceReloadObserverFun(
    cmsForceReloadSeed: Int,
    cmsHostState: CmsConstructorHostState,
    startPageCmsQuery: CmsPageQuery,
    cmsEmbeddingActions: CmsHostEmbeddingActions
) {
    ObserveCmsStructureForceReload(
        cmsForceReloadSeed,
        cmsHostState,
        startPageCmsQuery,
        cmsEmbeddingActions
    )
}
