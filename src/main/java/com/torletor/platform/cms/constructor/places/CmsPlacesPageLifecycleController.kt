package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import kotlinx.coroutines.flow.SharedFlow

interface CmsPlacesPageLifecycleController {
    val changes: SharedFlow<CmsPlacesPageLifecycleChange>

    fun attach(key: CmsPageKey)

    fun detach(key: CmsPageKey)

    fun release(key: CmsPageKey)

    fun isAttached(key: CmsPageKey): Boolean
}
