package com.torletor.platform.cms.constructor.host.preload

enum class CmsWidgetPreloadOutcome {
    HIDDEN,
    ERROR,
    MISSING,
    CANCELLED
}
