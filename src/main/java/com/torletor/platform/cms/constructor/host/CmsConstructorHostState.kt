/*
 * Holds the host's snapshot for one page: what to load, whether it is attached, a reload waiting
 * to be applied, load progress, the current error and the loaded structure.
 */
package com.torletor.platform.cms.constructor.host

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry

/**
 * Defaults describe an attached, Idle host at generation 0; loadState must agree with isLoading
 * and isRefreshing.
 */
data class CmsConstructorHostState(
    val query: CmsPageQuery? = null,
    val pageKey: CmsPageKey? = null,
    val isAttached: Boolean = true,
    val pendingReloadPolicy: CmsReloadPolicy? = null,
    val loadState: CmsConstructorHostLoadState = CmsConstructorHostLoadState.Idle,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val contentGeneration: Long = 0L,
    val error: BaseError? = null,
    val structureEntry: CmsConstructorStructureEntry? = null,
)
