package com.torletor.platform.cms.constructor.core.android.visibility

public enum class CmsVisibilityLogMode {
    EVERY_TIME_VISIBLE,
    ONCE,
    ONCE_PER_SCREEN
}
