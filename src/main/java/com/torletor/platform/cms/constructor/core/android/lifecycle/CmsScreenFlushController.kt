package com.torletor.platform.cms.constructor.core.android.lifecycle

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

public interface CmsScreenFlushController {
    public fun register(id: CmsWidgetInstanceId, handler: () -> Unit)

    public fun unregister(id: CmsWidgetInstanceId)

    public fun flush()
}
