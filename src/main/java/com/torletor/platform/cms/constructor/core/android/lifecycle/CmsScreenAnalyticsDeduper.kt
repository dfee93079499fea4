package com.torletor.platform.cms.constructor.core.android.lifecycle

public interface CmsScreenAnalyticsDeduper {
    public fun tryConsume(key: String): Boolean

    public fun clear()
}
