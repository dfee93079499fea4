package com.torletor.platform.cms.constructor.widgets.stories.page

internal enum class CmsStoriesPreloadResult {
    SHOWN,
    EMPTY,
    SKIPPED,
    FAILED,
}
