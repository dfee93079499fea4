package com.torletor.platform.cms.constructor.places

enum class CmsPlacesReloadAction {
    LoadIfNeeded,
    Refresh,
    Invalidate,
}
