package com.torletor.platform.cms.constructor.core.android.visibility

internal enum class VisibilityBucket {
    INVISIBLE,
    PARTIAL,
    FULL
}
