package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

data class CmsPlacesPageLifecycleChange(
    val key: CmsPageKey,
    val event: CmsPlacesPageLifecycleChangeEvent
)

enum class CmsPlacesPageLifecycleChangeEvent {
    Attach,
    Detach,
    Release
}
