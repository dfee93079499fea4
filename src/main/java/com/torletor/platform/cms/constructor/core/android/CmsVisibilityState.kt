package com.torletor.platform.cms.constructor.core.android

/**
 * Снимок видимости виджета: доля видимости и признак полной видимости.
 * По умолчанию — невидим.
 */
data class CmsVisibilityState(
    val fractionVisible: Float = 0f,
    val fullyVisible: Boolean = false,
)
