package com.torletor.platform.cms.constructor.core.android.lifecycle

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import java.util.concurrent.ConcurrentHashMap

public class InMemoryCmsScreenFlushController : CmsScreenFlushController {
    private val handlers = ConcurrentHashMap<CmsWidgetInstanceId, () -> Unit>()

    override fun register(id: CmsWidgetInstanceId, handler: () -> Unit) {
        handlers[id] = handler
    }

    override fun unregister(id: CmsWidgetInstanceId) {
        handlers.remove(id)
    }

    override fun flush() {
        handlers.values.toList().forEach { it() }
    }
}
