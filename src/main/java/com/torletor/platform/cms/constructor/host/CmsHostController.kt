/*
 * Declares the contract for driving one constructor page host: callers observe state and steer it
 * with lifecycle, loading, reload and widget visibility calls.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import kotlinx.coroutines.flow.StateFlow

interface CmsHostController {
    /**
     * Being a StateFlow, it always holds a current value and may skip intermediate ones for slow
     * collectors.
     */
    val state: StateFlow<CmsConstructorHostState>

    fun init(query: CmsPageQuery, pageKey: CmsPageKey)

    fun attach()

    fun detach()

    fun retry()

    fun refresh()

    fun reload(policy: CmsReloadPolicy)

    fun onWidgetPartialVisible(
        widget: CmsConstructorWidgetDescriptor,
        screenContext: CmsScreenContext,
    )

    /**
     * This is the only suspending call, so it must be invoked from a coroutine, and the caller
     * waits for it to finish.
     */
    suspend fun preloadWidgets(
        widgets: List<CmsConstructorWidgetDescriptor>,
        screenContext: CmsScreenContext,
        widgetPositionsByRelationId: Map<Int, Int>,
    )
}
