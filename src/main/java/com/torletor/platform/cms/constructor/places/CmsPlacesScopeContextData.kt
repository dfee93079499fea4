package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.android.CmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsScreenFlushController
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

data class CmsPlacesScopeContext(
    val key: CmsPageKey,
    val visibilityRegistry: CmsVisibilityRegistry,
    val flushController: CmsScreenFlushController,
    val analyticsDeduper: CmsScreenAnalyticsDeduper,
)
