/*
 * Relays custom reload triggers from emit to collectors of asFlow through a shared flow with no
 * replay, so triggers emitted while nobody collects are never delivered.
 */
package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DefaultCmsWidgetSpecificReloadPolicyEmitter : CmsWidgetSpecificReloadPolicyEmitter {
    /**
     * Up to 16 triggers can be buffered ahead of slow collectors. Beyond that, emit suspends until
     * there is room.
     */
    private val flow = MutableSharedFlow<CmsReloadPolicy.Custom>(extraBufferCapacity = 16)
    val asFlow: SharedFlow<CmsReloadPolicy.Custom> = flow.asSharedFlow()

    override suspend fun emit(custom: CmsReloadPolicy.Custom) {
        flow.emit(custom)
    }
}
