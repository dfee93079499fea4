package com.torletor.platform.cms.constructor.core.android

enum class CmsWidgetRenderMode {
    Standalone,
    Host,
    PlaceSlot
}
