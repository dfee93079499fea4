package com.torletor.platform.cms.constructor.core.android

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import kotlinx.coroutines.flow.StateFlow

/**
 * Реестр [CmsVisibilityState] по [CmsWidgetInstanceId]: [update] записывает состояние,
 * [stream] отдаёт его поток.
 */
interface CmsVisibilityRegistry {
    fun update(instanceId: CmsWidgetInstanceId, state: CmsVisibilityState)
    /**
     * As a StateFlow, it replays the latest state and skips equal consecutive updates.
     */
    fun stream(instanceId: CmsWidgetInstanceId): StateFlow<CmsVisibilityState>
}
