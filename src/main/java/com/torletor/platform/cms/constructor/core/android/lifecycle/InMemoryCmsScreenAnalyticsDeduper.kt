package com.torletor.platform.cms.constructor.core.android.lifecycle

import java.util.concurrent.ConcurrentHashMap

public class InMemoryCmsScreenAnalyticsDeduper : CmsScreenAnalyticsDeduper {
    private val consumedKeys = ConcurrentHashMap.newKeySet<String>()

    override fun tryConsume(key: String): Boolean = consumedKeys.add(key)

    override fun clear() {
        consumedKeys.clear()
    }
}
