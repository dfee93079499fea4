package com.torletor.platform.cms.constructor.host

interface CmsHostEmbeddingActions {
    fun refresh()

    fun retry()

    fun forceReload()

    fun hostItemIndexForRelation(relationId: Int): Int?
}
